/*
 * Pairs the case screen's result callback with the presenter's request for one consultation's case
 * data.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.CaseMsgBean;

public interface CaseMsgContract {
    interface View extends BaseView{
        void getCaseMsg(CaseMsgBean caseMsgBean);
    }


    interface Presenter{
        void getCaseMsg(String consultationId);
    }
}
