/*
 * Pairs the start-reception request with the view callback the presenter invokes once the server
 * accepts it.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.drarelio.doctorservice.base.BaseView;

public interface InquiryPrepareContract {
    interface View extends BaseView{
        void startReceptionStatus();
    }

    interface Presenter{
        void startReception(String consultationId,String doctorId);
    }
}
