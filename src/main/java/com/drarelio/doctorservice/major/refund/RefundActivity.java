/*
 * A refund screen whose main working part is a horizontal strip of selected images, driven by
 * ImgSelectListAdapter. When the adapter's add control is tapped, the photo selector opens with
 * the adapter's current list, and the list that comes back replaces the adapter's contents. When
 * an existing image is tapped, a full-screen preview opens at that index over the same list. No
 * presenter is created, so nothing else on the screen loads or submits data.
 */
package com.drarelio.doctorservice.major.refund;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.adapter.ImgSelectListAdapter;
import com.drarelio.base.utils.GlideEngine;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.weight.RoundImgView;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RefundActivity extends BaseActivity {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.img_head)
    RoundImgView imgHead;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    /**
     * Starts the screen with a plain explicit intent and no extras, because the activity reads no
     * input.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, RefundActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {

        LinearLayoutManager lnLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the selected thumbnails scroll sideways in one row instead
        // of stacking.
        lnLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(lnLayoutManager);
        ImgSelectListAdapter imgSelectListAdapter = new ImgSelectListAdapter(this);
        rcList.setAdapter(imgSelectListAdapter);

        imgSelectListAdapter.setOnPhotoClickListener(new ImgSelectListAdapter.OpenPhotoClickListener() {
            @Override
            public void OnOpenPhotoClick() {
                // The adapter's own list is passed in, and the result later replaces it through
                // setList, so the adapter always holds the whole returned selection rather than
                // appending to it.
                OpenPhotoUtils.getInstance().startOpenPhoto(RefundActivity.this, 9, 1, true, false, imgSelectListAdapter.getList(), new OnResultCallbackListener() {
                    @Override
                    public void onResult(List result) {
                        Log.e("onResult", "onResult");
                        // The raw List from the callback is cast to ArrayList<LocalMedia>, the
                        // type setList takes.
                        imgSelectListAdapter.setList((ArrayList<LocalMedia>) result);
                    }

                    // Cancelling leaves the adapter's list unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
            }
        });


        imgSelectListAdapter.setOnLookPhotoClickListener(new ImgSelectListAdapter.OnLookPhotoClickListener() {
            @Override
            public void OnClick(int position) {
                // The position from the adapter indexes into getList(), the same list the strip
                // shows, so the preview opens on the tapped image; isNotPreviewDownload(true) is
                // set on the preview.
                PictureSelector.create(RefundActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, imgSelectListAdapter.getList());
            }
        });
    }

    @Override
    public String getActivityTitle() {
        return "退款";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_refund;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen has no presenter.
        return null;
    }
}
