package com.drarelio.doctorservice.major.setting.safety;

import com.drarelio.doctorservice.base.BaseView;

/**
 * Contract of the account security screen: password change, phone change and closing the account.
 */
public interface AmendPhoneAndPwdContract {

    interface View extends BaseView {
        /** The SMS code has been sent. */
        void VerificationCode();

        /** The password or the phone number has been changed. */
        void amendResult();

        /** The account has been closed. */
        void logoutResult();
    }

    interface Presenter {
        void sendVerificationCode(String imgVerificationCode, String mobile);

        void updateOneselfPasswords(String oldPasswords, String newPasswords, String confirmPasswords);

        void updateOneselfMobile(String mobile, String mobileCode);

        void logoutMobile(String mobile, String mobileCode);
    }
}
