/*
 * Pairs the view callbacks that receive order pages and grab results with the presenter requests
 * that produce them: queryPool answers through getOrderPool, OrderDispatch through
 * getOrderDispatch, and scrambleWork through scrambleWorkSucceed.
 */
package com.drarelio.doctorservice.major.order.more;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.OrderPoolBean;

public interface OrderPoolMoreContract {
    interface View extends BaseView {
        void getOrderPool(OrderPoolBean orderPoolBean);

        void getOrderDispatch(OrderPoolBean orderDispatchBean);

        void scrambleWorkSucceed();

    }
    interface Presenter{
        void queryPool(int page, int pageSize);
        void OrderDispatch(int pageNo, int pageSize);
        void scrambleWork(String workId);
    }
}
