/*
 * Links MainActivity and its presenter: getAppUpgrade requests upgrade info, and getAppUpdate
 * delivers it as an UpdateBean.
 */
package com.drarelio.doctorservice;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.UpdateBean;

public interface MainContract {

    interface View extends  BaseView{
         void getAppUpdate(UpdateBean bean);
    }

    interface Presenter {
         void getAppUpgrade();
    }
}
