/*
 * Pairs the category screen with its presenter. One request and callback pair loads the category
 * tree by code; the other loads one page of items for a subcategory id.
 */
package com.drarelio.doctorservice.major.classify;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.ClassifyItemBean;
import com.drarelio.doctorservice.bean.HomeConfigBean;

public class ClassifyContract {
    interface View extends BaseView {
        void getHomeConfigItemData(ClassifyItemBean bean);

        void getHomeConfig(HomeConfigBean bean);
    }

    interface Presenter {
        void getHomeConfigItemData(int page, int pagesize, String homeConfigId);

        void getHomeConfig(String code);
    }
}
