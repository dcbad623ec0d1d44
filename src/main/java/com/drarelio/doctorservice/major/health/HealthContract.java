/*
 * Pairs a view callback that receives a HomeConfigBean with the presenter method that requests
 * that config by code.
 */
package com.drarelio.doctorservice.major.health;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.HomeConfigBean;

public interface HealthContract {
    interface View extends BaseView {

        void getHomeConfig(HomeConfigBean homeConfigBean);
    }

    interface Presenter {
        void getHomeConfig(String code);
    }
}
