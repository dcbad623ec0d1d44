/*
 * Pairs the screen's callbacks with the requests the presenter can make. Each Presenter method,
 * once its call succeeds, hands its parsed bean to the View method that takes that bean type.
 */
package com.drarelio.doctorservice.major.order.compile;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.HealthDataBean;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.WarningMsgBean;

import java.util.ArrayList;

public interface CompileOrderFragmentContract {
    interface View extends BaseView {
        void queryPlanList(PlanListDataBean dataBean);
        void getWarningMsg(WarningMsgBean dataBean);
        void getHealthData(HealthDataBean dataBean);

    }

    interface Presenter {
        void queryPlanList(ArrayList<String> planIds, String planType, String date);
        void warningMsg(int currentPage,int pageSize, String workId);
        void getHealthDataItemsByPatientId(String patientId, String workId);
    }
}
