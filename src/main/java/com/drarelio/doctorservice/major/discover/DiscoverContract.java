/*
 * Pairs a view that receives the category tree with a presenter that requests it.
 */
package com.drarelio.doctorservice.major.discover;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

public class DiscoverContract {

    interface View extends BaseView {

        void getDiscover(GetDiscoverBean getDiscoverBean);
    }

    interface Presenter {

        void setDiscover();
    }
}
