/*
 * Defines the two sides of the paged article list, a view that receives each page's response
 * together with its page number and a presenter that requests a page.
 */
package com.drarelio.doctorservice.major.discover;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.ArtocleBean;

public class DiscoverContentContract {

    interface View extends BaseView {

        /**
         * page is the page this response was requested for.
         */
        void getArticleContent(ArtocleBean artocleBean, int page);
    }

    interface Presenter {

        void setArticleContent(int page, int pageSize, String articleCategoryDictionaryId, String articleCategoryValue);
    }
}
