/*
 * Lets a user check in on one plan item with text, images or both. startAction passes the item as
 * a serializable extra. initView shows the item's time span, counts and name, and sets up a
 * horizontal image strip: its add button opens the picker and its images open a preview. Each new
 * selection is uploaded at once through ChatModel, and the returned upload ids are collected in
 * imgList. The punch-card button sends the text, those ids and the item's identifiers through
 * PunchCardPresenter, whose success callback feedBackResult closes the screen.
 */
package com.drarelio.doctorservice.major.punch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.adapter.ImgSelectListAdapter;
import com.drarelio.base.utils.GlideEngine;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.UploadBean;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文打卡
 */
public class PunchCardActivity extends BaseActivity<PunchCardPresenter> implements PunchCardContract.View {


    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.btn_punch_card)
    Button btnPunchCard;
    @BindView(R.id.btn_finish)
    TextView btnFinish;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.tv_frequencyValue)
    TextView tvFrequencyValue;
    @BindView(R.id.tv_frequencyNumber)
    TextView tvFrequencyNumber;
    @BindView(R.id.tv_itemName)
    TextView tvItemName;
    @BindView(R.id.ed_content)
    EditText edContent;
    private ImgSelectListAdapter mImgSelectListAdapter;
    /**
     * Plan item received from startAction; initView fills the header from it and the punch-card
     * click takes its item, plan and plan-item ids.
     */
    private PlanListDataBean.DataBean.PlanItemsBean mData;
    /**
     * Performs the image uploads; created in initView.
     */
    private ChatModel chatModel;
    /**
     * Upload ids for the current image selection. It stays null until the first selection; the
     * punch-card check treats null and empty alike.
     */
    private ArrayList<String> imgList;


    public static void startAction(Context context, PlanListDataBean.DataBean.PlanItemsBean data) {
        Intent intent = new Intent(context, PunchCardActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_punch_card;
    }

    @Override
    protected PunchCardPresenter createPresenter() {
        return new PunchCardPresenter(this);
    }


    @Override
    public void initView() {
        mData = (PlanListDataBean.DataBean.PlanItemsBean)
                getIntent().getSerializableExtra("data");
        // Without an item nothing below runs: the image strip gets no layout manager, adapter or
        // listeners.
        if (mData == null) return;
        tvStartTime.setText(mData.getStartTime() + " - " + mData.getEndTime());
        // Example: with feedback count 2 and frequency number 5, tvFrequencyValue shows " 2" and
        // tvFrequencyNumber shows " / 5".
        tvFrequencyNumber.setText(" / " + mData.getFrequencyNumber());
        tvFrequencyValue.setText(" " + mData.getFeedBackCount());
        tvItemName.setText(mData.getItemName());

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(manager);
        mImgSelectListAdapter = new ImgSelectListAdapter(mActivity);
        rcList.setAdapter(mImgSelectListAdapter);

        chatModel = new ChatModel();

        mImgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                OpenPhotoUtils.getInstance().startOpenPhoto(PunchCardActivity.this,
                        9, 1,
                        true, false, mImgSelectListAdapter.getList(), new OnResultCallbackListener() {
                            @Override
                            public void onResult(List result) {
                                Log.e("onResult", "onResult");
                                // The picker's result replaces the adapter's whole list. imgHttp
                                // then uploads that full list again, so images kept from an
                                // earlier selection get new upload ids.
                                mImgSelectListAdapter.setList((ArrayList<LocalMedia>) result);
                                imgHttp();
                            }


                            // Cancelling keeps the current images and the ids already in imgList.
                            @Override
                            public void onCancel() {


                            }
                        });
            }
        });

        mImgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter.OnLookPhotoClickListener() {
            // Opens PictureSelector's full-screen preview at the tapped position over the
            // adapter's whole list.
            @Override
            public void OnClick(int position) {
                //预览图片
                PictureSelector.create(PunchCardActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, mImgSelectListAdapter.getList());
            }
        });

    }


    /**
     * 图片上传服务器
     */
    private void imgHttp() {
        // Loading is shown first; only an upload callback of this same selection hides it.
        showLoading();
        if (imgList != null) {
            imgList.clear();
            imgList = null;
        }
        imgList = new ArrayList<>();
        // imgList gets a new list object rather than being cleared in place. ids keeps that
        // reference, so a callback can tell whether it still belongs to the current selection by
        // comparing it with imgList.
        ArrayList<String> ids = imgList;
        List<LocalMedia> list = mImgSelectListAdapter.getList();

        if (list != null && list.size() > 0) {
            LocalMedia localMedia;
            // Uploads are started one per image without waiting for each other, so ids are added
            // in completion order, not in the list's image order.
            for (int i = 0; i < list.size(); i++) {
                localMedia = list.get(i);
                chatModel.uploadFileToML(localMedia.getAndroidQToPath(), new ChatModel.UploadFileListener() {
                    @Override
                    public void onSuccess(UploadBean bean) {
                        // An upload of an earlier selection neither adds its id nor hides the loading.
                        if (ids != imgList) return;
                        imgList.add(bean.getData().getFileUploadId());
                        // Loading is hidden once every image of this selection has its id.
                        if (imgList.size() == list.size()) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed upload of this selection hides the loading and adds no id to imgList.
                        if (ids == imgList) hideLoading();
                    }
                });
            }
        }
    }


    @OnClick({R.id.btn_punch_card, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_punch_card:// 打卡
                String inputStr = edContent.getText().toString().trim();
                // Without text, at least one uploaded image id is needed.
                if (TextUtils.isEmpty(inputStr) && (imgList == null || imgList.isEmpty())) {
                    ToastUtils.showToast("请输入内容或图片");
                    return;
                }
                // imgList is passed as it stands: null or empty for text only, and possibly not
                // yet complete if uploads of the current selection are still running.
                mPresenter.feedback(mData.getItemId(), mData.getPlanId(), inputStr, imgList, mData.getPlanItemId());
                break;
            // Leaves the screen without sending anything.
            case R.id.btn_finish:
                finish();
                break;
        }
    }

    /**
     * 图文记录回执返回
     */
    @Override
    public void feedBackResult() {
        // Called by PunchCardPresenter after the feedback request succeeds.
        ToastUtils.showToast("打卡成功");
        finish();
    }

    @Override
    public String getActivityTitle() {
        return "图文打卡";
    }
}
