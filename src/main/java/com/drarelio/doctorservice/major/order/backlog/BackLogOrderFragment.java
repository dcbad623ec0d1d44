/*
 * Shows one backlog list for the tab index given to newInstance. Only index 1 is wired to data: it
 * uses a work-order adapter, asks BackLogOrderPresenter for page 1, and supports pull-to-refresh
 * and load-more, which call the presenter again with currentPage. Any other index shows an empty
 * list from a second adapter. Results come back through getForOrderly, which replaces or appends
 * rows depending on currentPage, and through onError, which undoes a page advance. currentPage
 * ties these calls together, so it must be set before each request is sent.
 */
package com.drarelio.doctorservice.major.order.backlog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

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
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;
import com.drarelio.doctorservice.major.adapter.MyBackLogOrderAdapter;
import com.drarelio.doctorservice.major.adapter.WorkOrderRegulateAdapter;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.order.manually.ManuallyActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;

import java.util.ArrayList;
import java.util.List;

public class BackLogOrderFragment extends BaseFragment<BackLogOrderPresenter> implements BackLogOrderContract.View {

    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MyBackLogOrderAdapter mMyBackLogOrderAdapter;
    private WorkOrderRegulateAdapter mWorkOrderRegulateAdapter;

    /**
     * 1-based page number sent with each request; reset on refresh, advanced on load-more and
     * rolled back on failure.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private int mPosition;
    /**
     * Status filter sent with every request; initView may change it once, depending on the user's
     * role.
     */
    private String mStatus = "5";
    private String mDate;

    public static BackLogOrderFragment newInstance(int position) {
        BackLogOrderFragment fragment = new BackLogOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BackLogOrderPresenter createPresenter() {
        return new BackLogOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_backlog_order;
    }

    @Override
    protected void initView() {
        mPosition = getArguments().getInt("position");
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Index 1 is the only tab that builds the work-order adapter and talks to the presenter.
        if (mPosition == 1) {
            llLayout.setVisibility(View.GONE);
            mWorkOrderRegulateAdapter = new WorkOrderRegulateAdapter(R.layout.adapter_work_order_regulate, true);
            rcList.setAdapter(mWorkOrderRegulateAdapter);
            setAdapterEmptyView(mWorkOrderRegulateAdapter);
            // Users whose role is "5" get status "2" instead of the default "5", and this happens
            // before the first request is sent.
            if (Constants.sRole.equals("5")) {
                mStatus = "2";
            }
            // First load; currentPage is still 1 here, so the response replaces the list.
            mPresenter.listForOrderly(currentPage, pageSize, mStatus, "", true);
            mWorkOrderRegulateAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    WorkOrderRegulateBean.DataBean.RecordBean item = mWorkOrderRegulateAdapter.getItem(position);
                    // Status is turned into a string for the edit screen; the other ids are passed
                    // as they are.
                    CompileOrderActivity.startAction(getActivity(), item.getStatus() + "", item.getPatientId(), item.getWorkId(), item.getWorkType());
                }
            });
            // Child clicks reach the listener below only for these registered ids.
            mWorkOrderRegulateAdapter.addChildClickViewIds(R.id.tv_punch, R.id.ll_data);
            mWorkOrderRegulateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                WorkOrderRegulateBean.DataBean.RecordBean item = mWorkOrderRegulateAdapter.getItem(position);
                if (view.getId() == R.id.tv_punch) {
                    ServicePlanActivity.startAction(getActivity(), item.getPlanId() + "");
                } else if (view.getId() == R.id.ll_data) {
                    ManuallyActivity.startAction(getActivity(), item.getPatientId(), item.getWorkId());
                }
            });
        } else {


            // Other tabs get an adapter with no data source; nothing in this fragment fills it.
            mMyBackLogOrderAdapter = new MyBackLogOrderAdapter(R.layout.adapter_my_backlog_order);
            rcList.setAdapter(mMyBackLogOrderAdapter);
            setAdapterEmptyView(mMyBackLogOrderAdapter);
        }
    }
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting before the request makes getForOrderly replace the rows rather than
                // append them.
                currentPage = 1;
                if (mPosition == 1) {
                    mPresenter.listForOrderly(currentPage, pageSize, mStatus, "", true);
                }
                // The indicator closes after a fixed 1000 ms delay, whenever the response arrives.
                refreshLayout.finishRefresh(1000);

            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request is sent; if the request fails, onError steps it
                // back.
                currentPage++;

                if (mPosition == 1) {
                    mPresenter.listForOrderly(currentPage, pageSize, mStatus, "", true);
                }
                refreshLayout.finishLoadMore(1000);


            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Reached only for index 1, the only branch that sends a request and creates
     * mWorkOrderRegulateAdapter.
     */
    @Override
    public void getForOrderly(WorkOrderRegulateBean bean) {
        WorkOrderRegulateBean.DataBean data = bean.getData();
        // A response without data leaves the rows and the paging state unchanged.
        if (data != null) {
            List<WorkOrderRegulateBean.DataBean.RecordBean> record = data.getRecord();
            if (record != null) {
                // Page 1 replaces the rows; later pages append to them.
                if (currentPage == 1) {
                    mWorkOrderRegulateAdapter.setNewInstance(record);
                } else {
                    mWorkOrderRegulateAdapter.addData(record);
                }
                // Load-more stays on until the rows held reach the server's total. With pageSize
                // 20 and totalCount 45, pages 1 and 2 leave 20 and 40 rows and keep it on; page 3
                // brings the count to 45 and turns it off.
                if (mWorkOrderRegulateAdapter.getData().size() >= data.getTotalCount()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // A missing record list clears the rows and stops further paging.
                mWorkOrderRegulateAdapter.setNewInstance(new ArrayList<>());
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
