/*
 * Pairs the list view with its presenter: listForOrderly requests a page filtered by status, date
 * and pending flag, and the view receives the result in getForOrderly.
 */
package com.drarelio.doctorservice.major.order.work;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

public interface WorkOrderRegulateContract {

    interface View extends BaseView {
        void getForOrderly(WorkOrderRegulateBean bean);
    }

    interface Presenter {
        void listForOrderly(int currentPage, int pageSize, String status, String date, boolean pending);
    }
}
