/*
 * Hosts the two login modes as tabs and, on a first visit, makes the user accept or decline the
 * user agreement. initView builds one LoginFragment per tab title and passes the title's index, so
 * each fragment picks password or code mode. It then gives the adapter, titles, pager and tabs to
 * ViewPageComment, which links them. Whether the agreement was accepted is kept under IS_FIRST in
 * the USER_INFO_SP_NAME preferences, the same store LoginFragment writes tokens and roles into and
 * calls clear() on after some failures.
 */
package com.drarelio.doctorservice.major.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.doctorservice.utils.dialog.UserAgreementDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;
    private String TAG = "LoginActivity";

    @Override
    protected LoginPresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

  
    @Override
    public void initView() {

        // Index 0 of this list is the password tab and index 1 the code tab.
        // LoginFragment.initView branches on exactly these positions, so reordering the titles
        // puts each label on the other mode.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("密码登录");
        titles.add("验证码登录");

        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < titles.size(); i++) {
            // newInstance(i) stores i in the fragment's arguments under "position".
            LoginFragment loginFragment = LoginFragment.newInstance(i);
            adapter.addFragment(loginFragment, titles.get(i));
        }

        ViewPageComment viewPageComment = new ViewPageComment(mActivity, adapter, titles, viewpager, tabLayout);
        viewPageComment.vpSetHomeData();


        /**
         * 登录页用户协议
         */
        if (!SPUtils.init(SPKey.USER_INFO_SP_NAME).getBoolean(SPKey.IS_FIRST)) {
            // The dialog is shown only while IS_FIRST reads false. Outside taps and the back key
            // are disabled, so the dialog closes only through its own buttons.
            new XPopup.Builder(mActivity)
                    .moveUpToKeyboard(true)
                    .enableDrag(true)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false) //点击外部不关闭
                    .dismissOnBackPressed(false) //按返回键不关闭
                    .asCustom(new UserAgreementDialog(mActivity, new UserAgreementDialog.onClickListener() {
                        @Override
                        public void onClick(boolean isAgree) {
                            // Declining closes the login screen. Agreeing writes IS_FIRST true, so
                            // later visits skip the dialog.
                            if (!isAgree) {
                                finish();
                            } else {
                                SPUtils.init(SPKey.USER_INFO_SP_NAME).putBoolean(SPKey.IS_FIRST, true);
                            }
                        }
                    }))
                    .show();
        }
    }


    /**
     * Requests storage, audio, camera, phone-call and location permissions in one batch. This
     * happens only above API level LOLLIPOP and only while write-storage is not granted; if
     * write-storage is already granted, nothing is requested even when the others are missing.
     */
    private void requestPermissions() {
        //动态申请权限框架
        RxPermissions rxPermissions;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP &&
                ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // 写入外部存储权限
            rxPermissions = new RxPermissions(this);
            // requestEach emits one Permission result per name, so the subscriber runs once for
            // each of the seven entries. Its three branches hold only comments.
            rxPermissions
                    .requestEach(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储权限
                            Manifest.permission.RECORD_AUDIO,           //录音权限
                            Manifest.permission.CAMERA,                 //相机
                            Manifest.permission.CALL_PHONE, //拨打电话
                            Manifest.permission.ACCESS_FINE_LOCATION,  //地理位置
                            Manifest.permission.ACCESS_COARSE_LOCATION, //大概地理位置
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION

                    )
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // 已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 拒绝了该权限，没有选中『不再询问』
                        } else {
                            // 拒绝了该权限，并且选中『不再询问』
                        }
                    });

        }
    }
}
