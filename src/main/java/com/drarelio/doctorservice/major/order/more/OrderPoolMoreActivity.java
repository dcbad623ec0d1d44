/*
 * Shows a paged list of orders in one of two modes, chosen by the intent's "title" extra: the
 * exact title compared in initView selects the send-order list and OrderDispatch requests, and any
 * other non-empty title selects the work-order pool and queryPool requests. initView picks the
 * adapter and sends the first page request. Pull-to-refresh resets page to 1, and load-more
 * increments it, before asking the presenter again. The presenter answers through getOrderPool or
 * getOrderDispatch, which read the shared page field to decide between replacing and appending
 * rows.
 */
package com.drarelio.doctorservice.major.order.more;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.OrderPoolBean;
import com.drarelio.doctorservice.major.adapter.HomeSendOrderAdapter;
import com.drarelio.doctorservice.major.adapter.HomeWorkOrderAdapter;
import com.drarelio.doctorservice.major.order.send.SendOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderPoolMoreActivity extends BaseActivity<OrderPoolMorePresenter> implements OrderPoolMoreContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String mTitle;
    /**
     * page is the 1-based page number shared by the refresh listeners, the response callbacks and
     * onError; pageSize goes with every request and lets onError work out how many rows earlier
     * pages filled.
     */
    private int page = 1, pageSize = 20;
    /**
     * Only one of the two adapters is created, by the title check in initView; the other stays
     * null.
     */
    private HomeSendOrderAdapter mHomeSendOrderAdapter;
    private HomeWorkOrderAdapter mHomeWorkOrderAdapter;

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected OrderPoolMorePresenter createPresenter() {
        return new OrderPoolMorePresenter(this);
    }

    @Override
    public void initView() {
        // When the title extra is missing or empty, no adapter is set and no first request is
        // sent.
        mTitle = getIntent().getStringExtra("title");
        rcList.setLayoutManager(new LinearLayoutManager(this));
        if (!TextUtils.isEmpty(mTitle)) {
            if (mTitle.equals("派单中心")) {
                mPresenter.OrderDispatch(page, pageSize);
                mHomeSendOrderAdapter = new HomeSendOrderAdapter(R.layout.adapter_send_order);
                rcList.setAdapter(mHomeSendOrderAdapter);
                setAdapterEmptyView(mHomeSendOrderAdapter);
                // The listener opens SendOrderActivity with the row's work id without checking
                // which child was clicked, so any child id registered here would do the same.
                mHomeSendOrderAdapter.addChildClickViewIds(R.id.tv_snatch);
                mHomeSendOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    SendOrderActivity.startAction(mActivity,mHomeSendOrderAdapter.getItem(position).getWorkId());
                });
            } else {
                mPresenter.queryPool(page, pageSize);
                mHomeWorkOrderAdapter = new HomeWorkOrderAdapter(R.layout.adapter_home_work_order);
                rcList.setAdapter(mHomeWorkOrderAdapter);
                setAdapterEmptyView(mHomeWorkOrderAdapter);
                mHomeWorkOrderAdapter.addChildClickViewIds(R.id.tv_snatch);
                mHomeWorkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // A grab goes to scrambleWork; on success, scrambleWorkSucceed reloads the
                    // pool from page 1.
                    if (view.getId() == R.id.tv_snatch) {
                        mPresenter.scrambleWork(mHomeWorkOrderAdapter.getItem(position).getWorkId());
                    }
                });
            }
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so the callback replaces the rows instead of
                // appending.
                page = 1;
                if (mTitle.equals("派单中心")) {
                    mPresenter.OrderDispatch(page, pageSize);
                } else {
                    mPresenter.queryPool(page, pageSize);
                }
                // The refresh indicator closes after a fixed 1000 ms delay, whether or not the
                // response has arrived.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request so that the callback sees page > 1 and
                // appends; onError steps it back if that page never arrives.
                page++;
                if (mTitle.equals("派单中心")) {
                    mPresenter.OrderDispatch(page, pageSize);
                } else {
                    mPresenter.queryPool(page, pageSize);
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pool_more;
    }

    @Override
    public void getOrderPool(OrderPoolBean orderPoolBean) {
        // Load-more stays on until the shown rows reach the server's totalCount: with totalCount
        // 45 and pages of 20, 20 and 5 rows, the third page gives 45 >= 45 and turns it off.
        if (orderPoolBean.getData() != null && orderPoolBean.getData().getRecord() != null) {
            List<OrderPoolBean.DataBean.RecordBean> orderModelList = orderPoolBean.getData().getRecord();
            if (page == 1) {
                mHomeWorkOrderAdapter.setNewInstance(orderModelList);
            } else {
                mHomeWorkOrderAdapter.addData(orderModelList);
            }
            if (mHomeWorkOrderAdapter.getData().size() >= orderPoolBean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (page == 1) {
            mHomeWorkOrderAdapter.setList(new ArrayList<>());
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getOrderDispatch(OrderPoolBean orderDispatchBean) {
        // Follows the same paging rules as getOrderPool, applied to the send-order adapter.
        if (orderDispatchBean.getData() != null && orderDispatchBean.getData().getRecord() != null) {
            List<OrderPoolBean.DataBean.RecordBean> orderModelList = orderDispatchBean.getData().getRecord();
            if (page == 1) {
                mHomeSendOrderAdapter.setNewInstance(orderModelList);
            } else {
                mHomeSendOrderAdapter.addData(orderModelList);
            }
            if (mHomeSendOrderAdapter.getData().size() >= orderDispatchBean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else if (page == 1) {
            mHomeSendOrderAdapter.setList(new ArrayList<>());
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // A failed load-more leaves page past the rows shown; step back so the next load-more asks
        // for that page again.
        List<?> shown = mHomeWorkOrderAdapter != null ? mHomeWorkOrderAdapter.getData() : mHomeSendOrderAdapter.getData();
        // With pageSize 20, a failed request for page 3 while 40 rows are shown gives 40 <= 40, so
        // page drops back to 2; a failure at page 1 leaves page unchanged.
        if (page > 1 && shown.size() <= (page - 1) * pageSize) page--;
    }

    @Override
    public void scrambleWorkSucceed() {
        // After a grab, the pool is fetched again from page 1, so the callback replaces the whole
        // list with the server's current rows.
        page = 1;
        mPresenter.queryPool(page, pageSize);
    }

}
