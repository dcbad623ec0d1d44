/*
 * Shows one category's article list with pull-to-refresh and load-more paging. The category id and
 * value arrive as fragment arguments. Every request goes through the presenter, whose answer comes
 * back in getArticleContent. The page counter is shared by the refresh and load-more handlers and
 * by onError, so it must move before each request and move back on failure.
 */
package com.drarelio.doctorservice.major.discover;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.bean.ArtocleBean;
import com.drarelio.doctorservice.major.adapter.DiscoverAdapter;

import java.util.List;

public class DiscoverContentFragment extends BaseFragment<DiscoverContentPresenter> implements DiscoverContentContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The next page to request, starting at 1. Refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page = 1;

    private String mArticleCategoryDictionaryId;
    private String mArticleCategoryValue;
    private DiscoverAdapter mDiscoverAdapter;

    /**
     * Packs the tab index and the category keys into the arguments bundle, which initView reads
     * back.
     */
    public static DiscoverContentFragment newInstance(int position, String articleCategoryDictionaryId, String articleCategoryValue) {
        DiscoverContentFragment fragment = new DiscoverContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("articleCategoryDictionaryId", articleCategoryDictionaryId);
        bundle.putString("articleCategoryValue", articleCategoryValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    protected DiscoverContentPresenter createPresenter() {
        return new DiscoverContentPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_disconver_content;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mArticleCategoryDictionaryId = getArguments().getString("articleCategoryDictionaryId");
        mArticleCategoryValue = getArguments().getString("articleCategoryValue");
        // The first page of 20 is requested before the adapter is created.
        mPresenter.setArticleContent(page, 20, mArticleCategoryDictionaryId, mArticleCategoryValue);
        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        mDiscoverAdapter = new DiscoverAdapter(R.layout.adapter_discover);
        rcList.setAdapter(mDiscoverAdapter);
        mDiscoverAdapter.setEmptyView(View.inflate(mContext, R.layout.adapter_all_empty, null));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setArticleContent(page, 20,
                        mArticleCategoryDictionaryId, mArticleCategoryValue);
                // Both finish calls close the indicator after 500 ms, whether or not the response
                // has arrived by then.
                refreshLayout.finishRefresh(500);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request; if the request fails, onError undoes
                // this.
                page++;
                mPresenter.setArticleContent(page, 20,
                        mArticleCategoryDictionaryId, mArticleCategoryValue);
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    protected void initListener() {
        mDiscoverAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped position indexes the adapter's current data, and the article type is
                // sent on as a string.
                ArtocleBean.DataBean.RecordBean recordBean = mDiscoverAdapter.getData().get(position);
                DiscoverWebActivity.actionStart(mContext, recordBean.getArticleId(), recordBean.getArticleType() + "");
            }
        });
    }

    @Override
    public void getArticleContent(ArtocleBean artocleBean, int page) {
        List<ArtocleBean.DataBean.RecordBean> record = artocleBean.getData().getRecord();
        // The requested page, not the current one, decides: a late page-1 answer still replaces.
        if (page == 1) {
            mDiscoverAdapter.setNewInstance(record);
        } else {
            mDiscoverAdapter.addData(record);
        }
        // Load-more stays enabled until the shown items reach the server's totalCount. With a
        // totalCount of 45 and pages of 20, it is disabled after page 3, once 45 items are shown.
        if (mDiscoverAdapter.getData().size() >= artocleBean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
    }
}
