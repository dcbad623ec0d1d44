/*
 * Pairs a paged work-order request on the presenter side with a view callback that receives the
 * parsed result.
 */
package com.drarelio.doctorservice.major.order.backlog;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

public interface BackLogOrderContract {
    interface View extends BaseView {

        void getForOrderly(WorkOrderRegulateBean bean);


    }

    interface Presenter  {

        void listForOrderly(int currentPage, int pageSize, String status, String date, boolean pending);


    }

}
