/*
 * Builds the article-page request as a JSON body and parses each success into an ArtocleBean for
 * the view. Errors go to the view's onError.
 */
package com.drarelio.doctorservice.major.discover;

import com.alibaba.fastjson.JSONObject;
import com.drarelio.doctorservice.base.BaseObserver;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.ArtocleBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DiscoverContentPresenter extends BasePresenter<DiscoverContentContract.View> implements DiscoverContentContract.Presenter {

    public DiscoverContentPresenter(DiscoverContentContract.View baseView) {
        super(baseView);
    }

    @Override
    public void setArticleContent(int page, int pageSize, String articleCategoryDictionaryId, String articleCategoryValue) {
        // The loading indicator is shown before each request; BaseObserver receives the view,
        // which it may use to end this state.
        mBaseView.showLoading();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currentPage", page);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("articleCategoryDictionaryId", articleCategoryDictionaryId);
        jsonObject.put("articleCategoryValue", articleCategoryValue);
        // The article type is always sent as 0, whatever category is asked for.
        jsonObject.put("articleType", 0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toJSONString());
        addDisposable(mApiServer.setArticle(requestBody),
                new BaseObserver(mBaseView) {
                    @Override
                    public void onSuccess(String response) {
                        ArtocleBean artocleBean = JSONObject.parseObject(response, ArtocleBean.class);
                        // Passes back the page captured from this call, not the fragment's current
                        // counter, so a late answer is matched to the page it asked for.
                        mBaseView.getArticleContent(artocleBean, page);
                    }

                    @Override
                    public void onError(String error) {
                        mBaseView.onError(error);
                    }
                });
    }
}
