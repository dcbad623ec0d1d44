/*
 * Pairs the settings view's update-result callback with the presenter's request to check for an
 * upgrade.
 */
package com.drarelio.doctorservice.major.setting;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.UpdateBean;

public interface SettingContract {

    interface View extends BaseView{
        void getAppUpdate(UpdateBean bean);
    }

    interface Presenter{
        void getAppUpgrade();
    }
}
