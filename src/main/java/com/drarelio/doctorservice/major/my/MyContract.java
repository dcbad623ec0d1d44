/*
 * Pairs the presenter request for user info with the view callback that receives the loaded bean.
 */
package com.drarelio.doctorservice.major.my;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.UserInfoBean;

public interface MyContract {

    interface Presenter {

        void getUserInfo();
    }

    interface View extends BaseView {

        void setUserInfo(UserInfoBean bean);
    }
}
