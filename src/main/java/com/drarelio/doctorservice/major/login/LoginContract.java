/*
 * Pairs the login screen's callbacks with the requests that lead to them. In LoginFragment, a
 * successful setToken triggers getUserMenusRole, and an accepted role in setUserMenusRole triggers
 * getUserInfo. setUserInfo then starts the chat-server login, and VerificationCode starts the
 * resend countdown.
 */
package com.drarelio.doctorservice.major.login;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.GetTokenBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;

public interface LoginContract {

    interface View extends BaseView {
        void setToken(GetTokenBean tokenBean);

        void setUserInfo(UserInfoBean userInfoBean);

        void setUserMenusRole(UserMenusRoleBean rolesBean);

        void VerificationCode();
    }

    interface Presenter{
        /**
         * 获取Token 采用MD5密码登录
         * @param phone
         * @param pwd
         * @param timeStamp
         */
        void getToken(String phone, String pwd, long timeStamp);

        void getUserInfo();
        void getUserMenusRole();

        /**
         * 验证码获取Token 快捷登录
         * @param phone
         * @param verificationCode
         * @param timeStamp
         */
        void getCodeToken(String phone, String verificationCode, long timeStamp);

        /**
         * 登录时候获取验证码
         * @param imgVerificationCode
         * @param phone
         */
        void sendVerificationCode(String imgVerificationCode, String phone);
    }
}
