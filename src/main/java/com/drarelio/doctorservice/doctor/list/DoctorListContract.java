/*
 * Links the doctor list screen with its presenter: the presenter sends paged requests for either
 * list type, and the view gets each parsed page through the matching callback.
 */
package com.drarelio.doctorservice.doctor.list;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;
import com.drarelio.doctorservice.bean.RecommendListBean;

public interface DoctorListContract {

    interface View extends BaseView{
        void getRecommendDoctorList(RecommendListBean bean);
        void getHealthDoctorList(HealthDoctorListBean bean);
    }

    interface Presenter{
        void getRecommendDoctorList(int currentPage, int pageSize, String departmentRecommendId);
        /**
         * The screen passes its departmentRecommendId extra here as serviceTypeId.
         */
        void getHealthDoctorList(int currentPage, int pageSize, String serviceTypeId);
    }

}
