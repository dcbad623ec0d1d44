/*
 * Declares a paged list request filtered by status, and the callback that returns the parsed list
 * to the screen.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;

public interface OnLineInquiryContract {
    interface View extends BaseView{
        void getOnLineInquiry(OnLineInquiryBean onLineInquiryBean);
    }


    interface Presenter{
        void OnLineInquiry(int currentPage, int pageSize, int status);
    }
}
