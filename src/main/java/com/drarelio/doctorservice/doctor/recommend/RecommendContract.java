/*
 * Pairs the recommendation screen's callbacks with the presenter's two requests. Each request has
 * one View method that receives its parsed result.
 */
package com.drarelio.doctorservice.doctor.recommend;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.FamousDoctorListBean;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

public interface RecommendContract {

    interface View extends BaseView {

        /**
         * 医生列表
         */
        void getDoctorList(FamousDoctorListBean msg);

        /**
         * 健康发现
         */
        void getDiscover(GetDiscoverBean msg);
    }

    /**
     * setDiscover is the request whose result comes back through View.getDiscover.
     */
    interface Presenter {
        /**
         * 获取医生列表
         */
        void getDoctorList();

        /**
         * 获取健康发现
         */
        void setDiscover();
    }
}
