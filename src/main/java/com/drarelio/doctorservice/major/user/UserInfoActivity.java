/*
 * Edits the user's profile: avatar, real name, sex, ID type and ID number. On start it asks for
 * the ID-type dictionary and fills the form from the cached Constants.mUserInfo. Picking an avatar
 * uploads it through ChatModel and keeps the returned thumbnail URL. Save checks the name and the
 * ID number, then sends everything through UserInfoPresenter.updateUserInfo. When the server
 * confirms, updateResult copies the sent values into the cache and closes the screen. The fields
 * name, idCard, sexKey, avatarUrl and mIdCardType carry state from click handlers and callbacks to
 * that final step.
 */
package com.drarelio.doctorservice.major.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.drarelio.base.dialog.ButtonListDialog;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.IdCardUtil;
import com.drarelio.base.utils.OpenPhotoUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.GetDiscoverBean;
import com.drarelio.doctorservice.bean.UploadBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.View
{


    @Override
    protected int getLayout()
    {
        return R.layout.activity_user_info;
    }


    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.rl_card_type)
    RelativeLayout rlCardType;
    @BindView(R.id.ed_id_card)
    EditText edIdCard;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Stays null until an avatar upload succeeds; it is then sent with the save and copied into
     * the cache.
     */
    private String avatarUrl;
    private String name;
    /**
     * Holds "0" unknown, "1" male or "2" female. It stays null only when there is no cached info
     * and no radio button is picked, and in that case updateResult returns before its switch.
     */
    private String sexKey;
    private String idCard;
    /**
     * Children of the first dictionary entry for ID types; null until the dictionary response
     * arrives.
     */
    private List<GetDiscoverBean.DataBean.ChildrenBean> mIDCardList;
    /**
     * Dictionary id of the chosen ID type. It is set only when the user picks from the list, and
     * the cached type name does not fill it.
     */
    private String mIdCardType;

    @Override
    protected UserInfoPresenter createPresenter()
    {
        return new UserInfoPresenter(this);
    }

    /**
     * Used here only to upload the chosen avatar.
     */
    private ChatModel mChatModel;


    public static void startAction(Context context)
    {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView()
    {
        mChatModel = new ChatModel();
        // The answer to this lookup arrives later in getDiscover and fills mIDCardList.
        mPresenter.setDiscover("id_card_type");

        if (Constants.mUserInfo != null)
        {
            UserInfoBean.DataBean userInfo = Constants.mUserInfo;
            GlideLoader.loadHead(userInfo.getAvatarUrl(), imgHead);
            edName.setText(userInfo.getRealName());
            // Maps the cached sex name to its key: 男 gives "1", 女 gives "2", and any other name
            // gives "0" with the third button.
            if (userInfo.getSexName().equals("男"))
            {
                //男1
                sexKey = "1";
                radioButton1.setChecked(true);
            }
            else if (userInfo.getSexName().equals("女"))
            {
                sexKey = "2";
                radioButton2.setChecked(true);
            }
            else
            {
                sexKey = "0";
                radioButton3.setChecked(true);
            }
            edIdCard.setText(userInfo.getIdCardNumber());
            tvCardType.setText(userInfo.getIdCardTypeName());

        }

        // These setChecked calls run before the listener is attached, which is why sexKey is set
        // by hand above. From here on the listener keeps it in step, and any button other than the
        // first two maps to "0".
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.radio_button1:
                        //0未知，1男，2女
                        sexKey = "1";
                        break;
                    case R.id.radio_button2:
                        sexKey = "2";
                        break;
                    default:
                        sexKey = "0";
                        break;
                }
            }
        });
    }


    @OnClick({R.id.img_head, R.id.tv_card_type, R.id.rl_card_type, R.id.btn_save})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.img_head:
                //选择图片

                startOpenPhoto();
                break;
            // Clicking the surrounding row does nothing; only the text view opens the type list.
            case R.id.rl_card_type:


                break;
            case R.id.tv_card_type:


                // Names are added in list order, so a dialog position indexes mIDCardList
                // directly. If the dictionary has not loaded, the dialog shows an empty list.
                List<String> idCardNames = new ArrayList<>();
                if (mIDCardList != null && mIDCardList.size() > 0)
                {
                    for (int i = 0; i < mIDCardList.size(); i++)
                    {
                        idCardNames.add(mIDCardList.get(i).getDictionaryName());
                    }
                }
                DialogUtils.getInstance().showBottomList(this, idCardNames, new ButtonListDialog.onClickListener()
                {
                    @Override
                    public void onItemClickListener(int position)
                    {
                        tvCardType.setText(mIDCardList.get(position).getDictionaryName());
                        mIdCardType = mIDCardList.get(position).getDictionaryId();
                        // The old number belonged to the previous type, so it is cleared when the
                        // type changes.
                        edIdCard.setText("");
                    }
                });


                break;

            case R.id.btn_save:


                name = edName.getText().toString();
                String cardTypeName = tvCardType.getText().toString().trim();
                if (TextUtils.isEmpty(name))
                {
                    ToastUtils.showToast("请输入姓名");
                    return;
                }

                idCard = edIdCard.getText().toString();
                // The check runs only when the shown type name is 身份证 and a number was typed.
                // Other types and an empty number skip it.
                if (cardTypeName.equals("身份证") && !TextUtils.isEmpty(idCard))
                {
                    //是身份证时判断是否是真的身份证
                    if (!IdCardUtil.isRealIDCard(idCard))
                    {
                        ToastUtils.showToast("请输入正确的身份证号");
                        return;
                    }
                }
                // The name goes into the presenter's nickName parameter. mIdCardType may still be
                // null if no type was picked.
                mPresenter.updateUserInfo(avatarUrl, idCard, name, sexKey, mIdCardType);
                break;
        }
    }


    private void startOpenPhoto()
    {

        OpenPhotoUtils.getInstance()
                .startOpenPhoto(mActivity, 1, 1, true, true, null, new OnResultCallbackListener<LocalMedia>()
                {


                    @Override
                    public void onResult(List<LocalMedia> result)
                    {
                        // 图片选择结果回调
                        // Only the first selected item is used. An empty result does nothing.
                        if (result.size() > 0)
                        {
                            // Only the first selection's path is uploaded.
                            String path = result.get(0).getAndroidQToPath();
                            uploadFileToML(path);
                        }
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });
    }


    /**
     * On success the thumbnail URL is both shown in the head image and kept as avatarUrl for the
     * next save. On failure the error is shown and avatarUrl keeps its earlier value.
     */
    private void uploadFileToML(String path)
    {
        mChatModel.uploadFileToML(path, new ChatModel.UploadFileListener()
        {
            @Override
            public void onSuccess(UploadBean uploadBean)
            {
                String thumbnailUrl = uploadBean.getData().getThumbnailUrl();
                GlideLoader.loadHead(thumbnailUrl, imgHead);
                avatarUrl = uploadBean.getData().getThumbnailUrl();
            }

            @Override
            public void onError(String errorMsg)
            {
                ToastUtils.showToast(errorMsg);
            }
        });

    }


    /**
     * Runs after a successful save. It copies the values that were sent into Constants.mUserInfo,
     * when that cache is loaded, then closes the screen.
     */
    @Override
    public void updateResult()
    {
        if (Constants.mUserInfo == null)
        {
            finish();
            return;
        }
        // Without a new upload, the cached avatar is left as it was.
        if (!TextUtils.isEmpty(avatarUrl))
        {
            Constants.mUserInfo.setAvatarUrl(avatarUrl);
        }

        Constants.mUserInfo.setRealName(name);
        Constants.mUserInfo.setIdCardNumber(idCard);
        // The type name is taken from the text view, so it matches the dialog choice even though
        // the server was sent the dictionary id.
        Constants.mUserInfo.setIdCardTypeName(tvCardType.getText().toString().trim());


        // Reverses the mapping from initView: "1" gives 男, "2" gives 女, and "0" gives 未知.
        switch (sexKey)
        {
            case "1":
                Constants.mUserInfo.setSexName("男");
                break;
            case "2":
                Constants.mUserInfo.setSexName("女");
                break;
            case "0":
                Constants.mUserInfo.setSexName("未知");
                break;
        }


        finish();
    }

    @Override
    public void getDiscover(GetDiscoverBean getDiscoverBean)
    {

        // Only the first dictionary entry is used; empty data leaves mIDCardList null and the type
        // dialog empty.
        if (getDiscoverBean.getData().size() > 0)
        {
            mIDCardList = getDiscoverBean.getData().get(0).getChildren();
        }

    }

    @Override
    public String getActivityTitle()
    {
        return "个人信息";
    }
}
