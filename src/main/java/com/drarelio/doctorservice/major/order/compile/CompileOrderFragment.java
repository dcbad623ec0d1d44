/*
 * Shows one of three lists inside an order page, chosen by the position argument: plan items with
 * a day/week/month filter (0), paged warning messages (1) or health data (2). Nothing loads until
 * a "get_plan_id" event arrives on LiveDataBus carrying work, plan and patient ids and a flag.
 * When that flag is set, every position shows plan items, and the position selects the period
 * instead. Each event rebuilds the list through initUI before asking the presenter. Results come
 * back through queryPlanList, getWarningMsg and getHealthData, which fill whichever adapter initUI
 * created.
 */
package com.drarelio.doctorservice.major.order.compile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.bean.HealthDataBean;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.WarningMsgBean;
import com.drarelio.doctorservice.bean.WarningTypeBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.adapter.CompileOrderAdapter2;
import com.drarelio.doctorservice.major.adapter.HealthDataAdapter;
import com.drarelio.doctorservice.major.adapter.WarningMsgAdapter;
import com.drarelio.doctorservice.major.web.LookHandbookWebActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompileOrderFragment extends BaseFragment<CompileOrderFragmentPresenter> implements CompileOrderFragmentContract.View {

  @BindView(R.id.radio_day)
  RadioButton radioDay;
  @BindView(R.id.radio_week)
  RadioButton radioWeek;
  @BindView(R.id.radio_month)
  RadioButton radioMonth;
  @BindView(R.id.radio_group)
  RadioGroup radioGroup;
  @BindView(R.id.rc_list)
  RecyclerView rcList;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout refreshLayout;
  @BindView(R.id.img_time)
  ImageView imgTime;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.rl_time)
  RelativeLayout rlTime;
  private CompileOrderAdapter2 mCompileOrderAdapter;
  private int mPosition;
  /**
   * False until the first event, so the first initUI call lays out the list by position alone.
   */
  private boolean isTabServicePlan;
  /**
   * Stays null until an event brings a non-empty plan id; until then, plan queries receive null.
   */
  private ArrayList<String> planIds;
  private String planTypeValue = "";
  private String mDate = "";
  private String mWorkId;
  private String mPlanId;
  private String mPatientId;
  private WarningMsgAdapter mWarningMsgAdapter;
  /**
   * Pages count from 1, and the page size is fixed at 20.
   */
  private int currentPage = 1, pageSize = 20;
  private HealthDataAdapter mHealthDataAdapter;

  /**
   * The position goes into the arguments, and initView reads it back with 0 as the default.
   */
  public static CompileOrderFragment newInstance(int position) {
    CompileOrderFragment fragment = new CompileOrderFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected CompileOrderFragmentPresenter createPresenter() {
    return new CompileOrderFragmentPresenter(this);
  }

  @Override
  protected void initView() {
    mPosition = getArguments().getInt("position", 0);
    rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
    initUI();
  }

  /**
   * Runs from initView and again on every event, so each event replaces the adapter and drops any
   * data already shown.
   */
  private void initUI() {
    //如果是服务计划
    if (isTabServicePlan) {
      refreshLayout.setEnableLoadMore(false);
      refreshLayout.setEnableRefresh(false);
      radioGroup.setVisibility(View.GONE);
      mCompileOrderAdapter = new CompileOrderAdapter2(R.layout.adapter_compile_order2);
      rcList.setAdapter(mCompileOrderAdapter);
      setAdapterEmptyView(mCompileOrderAdapter);
      // Tapping an item's ll_data area opens the handbook page for that item's id.
      mCompileOrderAdapter.addChildClickViewIds(R.id.ll_data);
      mCompileOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
        PlanListDataBean.DataBean.PlanItemsBean dataBean = mCompileOrderAdapter.getItem(position);
        switch (view.getId()) {
          case R.id.ll_data:
            LookHandbookWebActivity.actionStart(mContext, dataBean.getItemId());
            break;

          default:
            break;
        }
      });

    } else {
      // Any position other than 0, 1 or 2 leaves the list without a new adapter.
      switch (mPosition) {
        case 0:
          refreshLayout.setEnableLoadMore(false);
          refreshLayout.setEnableRefresh(false);
          radioGroup.setVisibility(View.VISIBLE);
          mCompileOrderAdapter = new CompileOrderAdapter2(R.layout.adapter_compile_order2);
          rcList.setAdapter(mCompileOrderAdapter);
          setAdapterEmptyView(mCompileOrderAdapter);
          mCompileOrderAdapter.addChildClickViewIds(R.id.ll_data);
          mCompileOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlanListDataBean.DataBean.PlanItemsBean dataBean = mCompileOrderAdapter.getItem(position);
            switch (view.getId()) {
              case R.id.ll_data:
                LookHandbookWebActivity.actionStart(mContext, dataBean.getItemId());
                break;

              default:
                break;
            }
          });
          break;
        case 1:
          // Only the warnings list starts with load-more enabled; refresh is off in every mode.
          refreshLayout.setEnableLoadMore(true);
          refreshLayout.setEnableRefresh(false);
          radioGroup.setVisibility(View.GONE);
          mWarningMsgAdapter = new WarningMsgAdapter(R.layout.adapter_warnig_msg);
          rcList.setAdapter(mWarningMsgAdapter);
          setAdapterEmptyView(mWarningMsgAdapter);
          break;
        case 2:
          refreshLayout.setEnableLoadMore(false);
          refreshLayout.setEnableRefresh(false);
          radioGroup.setVisibility(View.GONE);
          mHealthDataAdapter = new HealthDataAdapter(R.layout.adapter_health_data);
          rcList.setAdapter(mHealthDataAdapter);
          setAdapterEmptyView(mHealthDataAdapter);
          break;
      }
    }
  }

  @Override
  protected void initData() {
    // The filter exists only at position 0; each change re-queries using the current planIds and
    // the date last picked.
    if (mPosition == 0 && radioGroup != null) {
      radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          if (checkedId == R.id.radio_day) {
            planTypeValue = "day";
          } else if (checkedId == R.id.radio_week) {
            planTypeValue = "week";
          } else if (checkedId == R.id.radio_month) {
            planTypeValue = "month";
          }
          mPresenter.queryPlanList(planIds, planTypeValue, mDate);
        }
      });
    }
  }

  @Override
  protected void initListener() {
    //监听服务计划数据变化
    LiveDataBus.get().with("get_plan_id", WarningTypeBean.class).observe(this, new Observer<WarningTypeBean>() {

      @Override
      public void onChanged(WarningTypeBean bean) {
        mWorkId = bean.getWorkId();
        mPlanId = bean.getPlanId();
        mPatientId = bean.getPatientId();
        isTabServicePlan = bean.isTabServicePlan();
        // The UI is rebuilt before the request, so the result lands in the adapter that matches
        // the new mode.
        initUI();
        //如果是从服务计划跳过来的，则根据条件请求不同的数据
        if (isTabServicePlan) {
          // An empty plan id keeps the previous planIds, which may still be null.
          if (!TextUtils.isEmpty(mPlanId)) {
            planIds = new ArrayList<>();
            planIds.add(mPlanId);
          }
          // In plan mode, position 0 selects day, 1 selects week and 2 selects month.
          switch (mPosition) {
            case 0:
              //日计划查询
              planTypeValue = "day";
              mPresenter.queryPlanList(planIds, planTypeValue, mDate);
              break;
            case 1:
              //周计划查询
              planTypeValue = "week";
              mPresenter.queryPlanList(planIds, planTypeValue, mDate);
              break;
            case 2:
              //月计划查询
              planTypeValue = "month";
              mPresenter.queryPlanList(planIds, planTypeValue, mDate);
              break;
          }
        } else {//不是则请求工单页面的数据
          //查询计划，我的执行--------工单计划
          if (mPosition == 0) {
            if (!TextUtils.isEmpty(mPlanId)) {
              planIds = new ArrayList<>();
              planIds.add(mPlanId);
            }
            planTypeValue = "day";
            mPresenter.queryPlanList(planIds, planTypeValue, mDate);
            //查询工单预警信息，我的执行--------工单预警
          } else if (mPosition == 1) {
            // Resetting to page 1 makes getWarningMsg replace the list instead of appending to it.
            currentPage = 1;
            mPresenter.warningMsg(currentPage, pageSize, mWorkId);
            //查询工单健康档案列表，我的执行---------健康档案
          } else {
            mPresenter.getHealthDataItemsByPatientId(mPatientId, mWorkId);
          }
        }
      }
    });

    //我的执行----工单预警页面的加载更多
    if (!isTabServicePlan && mPosition == 1) {
      refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
          currentPage++;
          mPresenter.warningMsg(currentPage, pageSize, mWorkId);
          refreshLayout.finishLoadMore(1000);
        }
      });
    }
  }

  //查询计划、我的执行-------工单计划
  @Override
  public void queryPlanList(PlanListDataBean bean) {
    // Missing data returns early and leaves the current list as it is.
    if (bean.getData() == null || bean.getData().getPlanItems() == null) {
      return;
    }
    List<PlanListDataBean.DataBean.PlanItemsBean> planItems = bean.getData().getPlanItems();
    mCompileOrderAdapter.setNewInstance(planItems);
  }

  //我的执行-----工单预警
  @Override
  public void getWarningMsg(WarningMsgBean bean) {
    if (bean.getData() == null || bean.getData().getRecord() == null || mWarningMsgAdapter == null) {
      return;
    }
    List<WarningMsgBean.DataBean.RecordBean> record = bean.getData().getRecord();
    // Page 1 replaces the list; later pages append to it.
    if (currentPage == 1) {
      mWarningMsgAdapter.setNewInstance(record);
    } else {
      mWarningMsgAdapter.addData(record);
    }
    //数据加载完，关闭加载更多
    if (mWarningMsgAdapter.getData().size() >= bean.getData().getTotalCount()) {
      refreshLayout.setEnableLoadMore(false);
    } else {
      refreshLayout.setEnableLoadMore(true);
    }
  }

  //我的执行-----健康档案
  @Override
  public void getHealthData(HealthDataBean bean) {
    // Null data keeps the old list; otherwise the whole list is replaced.
    if (bean.getData() == null) {
      return;
    }
    List<HealthDataBean.DataBean> data = bean.getData();
    mHealthDataAdapter.setNewInstance(data);
  }

  @OnClick(R.id.rl_time)
  public void onViewClicked() {
    // The picker is limited to the given year range; the chosen date is formatted by
    // Utils.getTime.
    DialogUtils.getInstance().showTimeDialog(getActivity(), 2010, 2060,
        new OnTimeSelectListener() {
          @Override
          public void onTimeSelect(Date date, View v) {
            // The chosen date stays in mDate and is reused by every later plan query, including
            // radio changes.
            mDate = Utils.getTime(date);
            // Before any plan id has arrived, the date is only stored and used by the next query.
            if (planIds != null)
              mPresenter.queryPlanList(planIds, planTypeValue, mDate);
          }
        });
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_compile_order;
  }

  @Override
  public void onError(String errorMsg) {
    // Base error handling runs first, and then the page counter is adjusted.
    super.onError(errorMsg);
    // A failed load-more gives its page back, so the next one asks for that page again.
    if (currentPage > 1) {
      currentPage--;
    }
  }
}
