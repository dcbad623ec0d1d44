/*
 * Shows one status tab's work orders as a paged, pull-to-refresh list. It keeps the page cursor
 * currentPage, the status from its arguments and an optional date picked in a dialog, and every
 * load goes through the presenter's listForOrderly. getForOrderly replaces the rows when
 * currentPage is 1 and appends them otherwise. It then enables load-more only while fewer rows are
 * shown than the server's total. onError moves the cursor back after a failed later page, and row
 * and child taps open the order, service plan or data entry screens.
 */
package com.drarelio.doctorservice.major.order.work;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;
import com.drarelio.doctorservice.major.adapter.WorkOrderRegulateAdapter;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.order.manually.ManuallyActivity;
import com.drarelio.doctorservice.major.order.send.SendOrderActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @explain : 工单监管 控制页面
 */

public class WorkOrderRegulateFragment extends BaseFragment<WorkOrderRegulatePresenter> implements WorkOrderRegulateContract.View {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Status filter read from the arguments in initView and used unchanged by every request of
     * this fragment.
     */
    private String mStatus;
    /**
     * Null until a date is picked in the time dialog; once set, it stays in force for refresh,
     * resume and load-more.
     */
    private String mDate;
    /**
     * currentPage is the page last requested, reset to 1 by refresh, resume and date change, and
     * read in getForOrderly to choose between replacing and appending; pageSize is fixed at 20.
     */
    private int currentPage = 1, pageSize = 20;
    private WorkOrderRegulateAdapter mWorkOrderRegulateAdapter;

    /**
     * The status goes into the arguments bundle so the fragment can be recreated with it; initView
     * reads it back under the same "status" key.
     */
    public static WorkOrderRegulateFragment newInstance(String type) {
        WorkOrderRegulateFragment fragment = new WorkOrderRegulateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_work_order_requlate;
    }

    @Override
    protected WorkOrderRegulatePresenter createPresenter() {
        return new WorkOrderRegulatePresenter(this);
    }

    @Override
    protected void initView() {
        mStatus = getArguments().getString("status");
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWorkOrderRegulateAdapter = new WorkOrderRegulateAdapter(R.layout.adapter_work_order_regulate, false);
        rcList.setAdapter(mWorkOrderRegulateAdapter);
        setAdapterEmptyView(mWorkOrderRegulateAdapter);

        //事件监听
        mWorkOrderRegulateAdapter.addChildClickViewIds(R.id.tv_punch, R.id.ll_data);
        // Only the two ids registered above trigger this listener, and position indexes the
        // adapter's current data.
        mWorkOrderRegulateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorkOrderRegulateBean.DataBean.RecordBean item = mWorkOrderRegulateAdapter.getItem(position);
            if (view.getId() == R.id.tv_punch) {//服务计划
                //服务计划详情
                ServicePlanActivity.startAction(getActivity(), item.getPlanId() + "");
            } else if (view.getId() == R.id.ll_data) {//补录数据
                ManuallyActivity.startAction(getActivity(), item.getPatientId(), item.getWorkId());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests page 1 on every resume, so changes made in screens opened from this list show
        // up on return and replace the rows instead of being appended.
        currentPage = 1;
        mPresenter.listForOrderly(currentPage, pageSize, mStatus, mDate, false);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                mPresenter.listForOrderly(currentPage, pageSize, mStatus, mDate, false);
                // The spinner closes after a fixed 1000 ms delay, whether or not the response has
                // arrived by then.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor advances before the request. Example: with pages 1 and 2 shown, it
                // becomes 3; if that request fails, onError returns it to 2, so the next pull asks
                // for page 3 again.
                currentPage++;
                mPresenter.listForOrderly(currentPage, pageSize, mStatus, mDate, false);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mWorkOrderRegulateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WorkOrderRegulateBean.DataBean.RecordBean item = mWorkOrderRegulateAdapter.getItem(position);
                // 角色 "5" 且状态为 2 时进入发单页面，其余进入工单编辑页面
                if (Constants.sRole.equals("5") && item.getStatus() == 2) {
                    SendOrderActivity.startAction(mContext, item.getWorkId());
                } else {
                    CompileOrderActivity.startAction(getActivity(), item.getStatus() + "", item.getPatientId(), item.getWorkId(), item.getWorkType());
                }
            }
        });
    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        DialogUtils.getInstance().showTimeDialog(getActivity(), 2000, 2060, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The formatted date is kept in mDate, so every later request keeps filtering by
                // it; nothing in this fragment clears it.
                mDate = Utils.getTime(date);
                tvTime.setText(mDate);
                //重新请求
                currentPage = 1;
                mPresenter.listForOrderly(currentPage, pageSize, mStatus, mDate, false);
            }
        });
    }

    @Override
    public void getForOrderly(WorkOrderRegulateBean bean) {
        WorkOrderRegulateBean.DataBean data = bean.getData();
        // If data is null, nothing changes: the rows and the load-more switch keep their previous
        // state.
        if (data != null) {
            List<WorkOrderRegulateBean.DataBean.RecordBean> record = data.getRecord();
            // A null record list is handled in the else branch like an empty first page, whatever
            // currentPage is.
            if (record != null) {
                if (currentPage == 1) {
                    mWorkOrderRegulateAdapter.setNewInstance(record);
                } else {
                    mWorkOrderRegulateAdapter.addData(record);
                }
                // Example: with totalCount 45 and pageSize 20, the list shows 20 rows, then 40
                // with load-more still on, then 45, where 45 >= 45 turns load-more off. A
                // totalCount of 0 turns it off at once.
                if (mWorkOrderRegulateAdapter.getData().size() >= data.getTotalCount()) {
                    refreshLayout.setEnableLoadMore(false);
                } else {
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                //更新显示
                mWorkOrderRegulateAdapter.setNewInstance(new ArrayList<>());
                refreshLayout.setEnableLoadMore(false);
            }

        }
    }

    @Override
    public void onError(String errorMsg) {
        // Page 1 is never decremented, so a failed refresh stays at page 1 and the rows already on
        // screen remain.
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
