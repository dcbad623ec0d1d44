/*
 * Declares the home screen's presenter requests and the view callbacks that deliver their results:
 * user info, the order pool, grabbing a work order, orderly work orders, dispatched orders and
 * online inquiries.
 */
package com.drarelio.doctorservice.major.home;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.bean.OrderPoolBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

public interface HomeContract {

    interface View extends BaseView {
        void setUserInfo(UserInfoBean bean);

        void getOrderPool(OrderPoolBean bean);

        /**
         * Takes no bean, unlike the other callbacks.
         */
        void scrambleWorkSucceed();

        void getForOrderly(WorkOrderRegulateBean bean);

        /**
         * Dispatched orders use OrderPoolBean, the same type as the order pool.
         */
        void getOrderDispatch(OrderPoolBean bean);

        void getOnLineInquiry(OnLineInquiryBean bean);
    }

    interface Presenter {
        void getUserInfo();

        void queryPool(int current, int size);

        void scrambleWork(String workId);

        void listForOrderly(int current, int size, String status, String date, boolean pending);

        void OrderDispatch(int current, int size);

        void OnLineInquiry(int current, int size);
    }
}
