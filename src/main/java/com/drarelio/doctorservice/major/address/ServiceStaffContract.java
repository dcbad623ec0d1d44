/*
 * Pairs the staff screen with its presenter: the presenter takes the work id, name and filter
 * values, and the view gets the parsed ServiceStaffBean back.
 */
package com.drarelio.doctorservice.major.address;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.ServiceStaffBean;

import java.util.ArrayList;

public interface ServiceStaffContract {
    interface View extends BaseView {
        void getNurses(ServiceStaffBean bean);
    }

    interface Presenter {
        void getNurses(String workId, String userName, String userTag,
                       ArrayList<String> servicerLevelIds, String servicerTypeId);
    }
}
