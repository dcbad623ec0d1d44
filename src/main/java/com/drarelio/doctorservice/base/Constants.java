/*
 * Holds session state in public static mutable fields shared across the app: token, role, user id,
 * name and avatar, base and web URLs, and the user info bean. It also provides two navigation
 * resets. LoginOut logs out through the Hyphenate chat helper, wipes the stored user-info
 * preferences, finishes every activity the app manager tracks and starts LoginActivity in a fresh
 * task. SwitchRole does the same activity reset but opens MainActivity and leaves stored data
 * untouched.
 */
package com.drarelio.doctorservice.base;

import android.content.Intent;
import android.os.Looper;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.MainActivity;
import com.drarelio.doctorservice.MyApplication;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.hx.DemoHelper;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.utils.SPKey;
import com.socks.library.KLog;

public class Constants {
    public static String sToken = "";
    public static String sRole = "";
    public static String sRoleTageId = "";
    public static String sServiceLevelId = "";
    public static String sUserHead = "";
    public static String sUserId = "";
    public static String sUserName = "";
    public static int Environmental = 2000;
    /**
     * Starts empty; RetrofitHelper.getInstance copies it on every call, and Retrofit's builder
     * rejects an empty base URL, so it has to be set before the first request.
     */
    public static String sBaseUrl = "";
    public static UserInfoBean.DataBean mUserInfo;
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    public static boolean isSendUser =false;
    public static String mAgoraAppId = "";
    public static String sWebServerUrl = "";
    public static String sWebUrl = "";

    /**
     * 退出登录
     */
    public static void LoginOut() {
        //退出环信
        DemoHelper.getInstance().logout(false, new EaseMessageCallback() {
            @Override
            public void onSuccess(EMMessage message, int progress) {

            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                KLog.d("LoginOut  code="+code+"error="+error);
                // Android toasts need a Looper on the calling thread, so one is prepared if the
                // callback thread lacks it.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                ToastUtils.showToast(error);
            }
        });

        //清除sharePre中用户信息
        SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
        //清除应用堆栈管理的Activity
        AppManager.getAppManager().finishAllActivity();
        //打开系统登录界面
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
        //设置flag,创建新Task的栈并清空当前Task栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    /**
     * 切换登录角色
     */
    public static void SwitchRole() {
        //清除应用堆栈管理的Activity
        AppManager.getAppManager().finishAllActivity();
        //打开主界面
        Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
        //设置flag,创建新Task的栈并清空当前Task栈
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getContext().startActivity(intent);
    }
}
