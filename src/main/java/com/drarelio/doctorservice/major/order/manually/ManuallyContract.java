/*
 * Pairs the manual-entry screen with its presenter. getHealthAcquisitions answers through the View
 * method of the same name with the item list, and createHealthDataItem answers through
 * addHealthStatus.
 */
package com.drarelio.doctorservice.major.order.manually;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;
import com.drarelio.doctorservice.bean.HealthDataItemBean;

import java.util.ArrayList;

public interface ManuallyContract {
    interface View extends BaseView{

        void getHealthAcquisitions(HealthAcquisitionsBean bean);

        void addHealthStatus();
    }

    interface Presenter{

        void getHealthAcquisitions(String patientId, String workId);

        void createHealthDataItem(ArrayList<HealthDataItemBean> list);
    }
}
