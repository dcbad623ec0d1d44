/*
 * Pairs the send-order screen with its presenter. The presenter loads a work order's detail or
 * dispatches servicers to it, then calls the view back with the detail or a dispatch-success
 * signal.
 */
package com.drarelio.doctorservice.major.order.send;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.SendOrderBean;
import com.drarelio.doctorservice.bean.ServiceStaffListBean;

import java.util.ArrayList;

public interface SendOrderContract {
    interface View extends BaseView {
        void getSendOrderDetail(SendOrderBean detailBean);

        void dispatchWorkStatus();
    }

    interface Presenter {

        void getSendOrderDetail(String workId);

        void dispatchWork(ArrayList<ServiceStaffListBean> servicerList,String workId);
    }
}
