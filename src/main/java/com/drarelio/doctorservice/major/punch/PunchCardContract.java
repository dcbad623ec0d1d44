package com.drarelio.doctorservice.major.punch;

import com.drarelio.doctorservice.base.BaseView;

import java.util.ArrayList;

/**
 * 打卡记录
 */
public interface PunchCardContract {

    /**
     * Implemented by PunchCardActivity; the presenter calls feedBackResult only after the feedback
     * request succeeds.
     */
    interface View extends BaseView {

        /**
         * 回执结果返回
         */
        void feedBackResult();
    }

    /**
     * attachmentIds are the ids returned by the image uploads and may be null.
     */
    interface Presenter {

        /**
         * 回执
         *
         * @param itemId
         * @param planId
         * @param feedbackResult
         * @param attachmentIds
         * @param planItemId
         */
        void feedback(String itemId, String planId, String feedbackResult, ArrayList<String> attachmentIds, String planItemId);
    }

}
