/*
 * Pairs the client details view callbacks with the presenter requests. Each Presenter request, on
 * success, ends in the View callback of the same name, which receives the parsed reply.
 */
package com.drarelio.doctorservice.major.my.client.details;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.MyClientInfoBean;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;

public interface MyClientDetailsContract {
    interface View extends BaseView {

        void getRegisteredPage(MyClientRegisterInfo info);

        void getWorkPage(MyClientWorkInfo info);

        void getClientInfo(MyClientInfoBean bean);
    }

    interface Presenter {

        void getRegisteredPage(int currentPage,int pageSize,String patientId);

        void getWorkPage(int currentPage,int pageSize,String patientId);

        void getClientInfo(String patientId);
    }
}
