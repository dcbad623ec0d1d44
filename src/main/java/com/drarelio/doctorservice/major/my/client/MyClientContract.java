/*
 * Pairs the presenter call that loads the customer list with the view callback that receives the
 * parsed bean.
 */
package com.drarelio.doctorservice.major.my.client;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.MyCustomerBean;

public interface MyClientContract {

    interface Presenter {

        void getMyCustomer();

    }

    interface View extends BaseView {

        void getMyCustomer(MyCustomerBean bean);
    }
}
