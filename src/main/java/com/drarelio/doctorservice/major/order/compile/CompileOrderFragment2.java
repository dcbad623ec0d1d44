/*
 * Shows one period's plan items in a list (day, week or month, chosen by the position argument)
 * and lets the user punch an item, open its handbook page or open its detail page. newInstance
 * puts the position and plan id into the arguments. initView reads them back, sets the date to
 * today at midnight and wraps a non-empty plan id in a one-element list. Each onResume sends the
 * query through the presenter, whose callback queryPlanList fills the adapter. Picking a day in
 * the time dialog replaces the stored date and sends the query again with the period type that the
 * last onResume set.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.bean.HealthDataBean;
import com.drarelio.doctorservice.bean.PlanListDataBean;
import com.drarelio.doctorservice.bean.WarningMsgBean;
import com.drarelio.doctorservice.major.adapter.CompileOrderAdapter;
import com.drarelio.doctorservice.major.punch.PunchCardActivity;
import com.drarelio.doctorservice.major.web.LookHandbookWebActivity;
import com.drarelio.doctorservice.major.web.PunchWebActivity;

import java.util.ArrayList;
import java.util.Date;

/*
 * 编制医嘱
 * */
public class CompileOrderFragment2 extends BaseFragment<CompileOrderFragmentPresenter> implements CompileOrderFragmentContract.View {
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_time)
    ImageView imgTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.radio_day)
    RadioButton radioDay;
    @BindView(R.id.radio_week)
    RadioButton radioWeek;
    @BindView(R.id.radio_month)
    RadioButton radioMonth;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView. initListener dereferences it, so initView must run first.
     */
    private CompileOrderAdapter mCompileOrderAdapter;
    /**
     * In onResume, 0 means day, 1 means week and 2 means month. Any other value matches no case,
     * and no query is sent.
     */
    private int mPosition;
    private String mPlanId;
    /**
     * Null when the plan id is null or empty; otherwise it holds exactly that one id. onResume
     * passes it even when null.
     */
    private ArrayList<String> planIds;
    /**
     * Always a day string with " 00:00:00" appended, so every query points at midnight of the
     * chosen day.
     */
    private String mDate = "";
    /**
     * Empty until the first onResume sets it. The date picker reuses whatever value it holds.
     */
    private String planTypeValue = "";

    /**
     * Passing the values through the arguments bundle lets the fragment read them again when
     * Android re-creates it. initView expects both keys.
     */
    public static CompileOrderFragment2 newInstance(int position, String planId) {
        CompileOrderFragment2 fragment = new CompileOrderFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("planId", planId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CompileOrderFragmentPresenter createPresenter() {
        return new CompileOrderFragmentPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Both pull gestures are turned off, so the list reloads only from onResume and from the
        // date picker.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        // Falls back to 0 (day) when the key is missing. The call assumes arguments were set, as
        // newInstance does.
        mPosition = getArguments().getInt("position", 0);
        mPlanId = getArguments().getString("planId");
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The stored date carries the midnight time, but the label shows only the day part.
        mDate = DateUtils.getTodayDateTime2() + " 00:00:00";
        tvTime.setText(DateUtils.getTodayDateTime2());
        rlTime.setVisibility(View.GONE);
        mCompileOrderAdapter = new CompileOrderAdapter(R.layout.adapter_compile_order);
        rcList.setAdapter(mCompileOrderAdapter);
        setAdapterEmptyView(mCompileOrderAdapter);
        // An empty or null id leaves planIds null instead of a list holding an empty string.
        if (!TextUtils.isEmpty(mPlanId)) {
            planIds = new ArrayList<>();
            planIds.add(mPlanId);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any screen opened by the listeners below
        // reloads the list.
        switch (mPosition) {
            case 0:
                //每日
                planTypeValue = "day";
                mPresenter.queryPlanList(planIds, planTypeValue, mDate);
                break;
            case 1:
                //每周
                planTypeValue = "week";
                mPresenter.queryPlanList(planIds, planTypeValue, mDate);
                break;
            case 2:
                //每月
                planTypeValue = "month";
                mPresenter.queryPlanList(planIds, planTypeValue, mDate);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_compile_order;
    }

    @Override
    protected void initListener() {
        // BaseQuickAdapter sends child clicks only for ids registered here. A tap elsewhere in the
        // row reaches the item click listener below.
        mCompileOrderAdapter.addChildClickViewIds(R.id.tv_punch, R.id.ll_data);
        mCompileOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PlanListDataBean.DataBean.PlanItemsBean item = mCompileOrderAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_punch:
                    PunchCardActivity.startAction(getActivity(), item);
                    break;
                case R.id.ll_data:
                    LookHandbookWebActivity.actionStart(mContext, item.getItemId());
                    break;
            }
        });

        mCompileOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PlanListDataBean.DataBean.PlanItemsBean item = mCompileOrderAdapter.getItem(position);
                // The whole item goes over as a fastjson string built from its bean getters, so
                // the receiving screen gets text, not the bean.
                PunchWebActivity.actionStart(getActivity(), JSONObject.toJSON(item).toString());
            }
        });
    }

    @Override
    public void queryPlanList(PlanListDataBean dataBean) {
        // A reply with no data or no plan items leaves the current list as it is rather than
        // clearing it.
        if (dataBean.getData() != null && dataBean.getData().getPlanItems() != null) {
            // Replaces the adapter's list with this list object and redraws every row.
            mCompileOrderAdapter.setNewInstance(dataBean.getData().getPlanItems());
        }

    }

    @Override
    public void getWarningMsg(WarningMsgBean dataBean) {

    }

    @Override
    public void getHealthData(HealthDataBean dataBean) {

    }


    @OnClick(R.id.img_time)
    public void onViewClicked() {
        DialogUtils.getInstance().showTimeDialog(getActivity(), 2010, 2060, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Builds the date the same way as initView, so the form of the query does not
                // change. The label text is left as it was.
                mDate = Utils.getTime(date) + " 00:00:00";
                // Without a plan id, picking a day sends no query. The chosen day is still kept in
                // mDate for the next resume.
                if (planIds != null) {
                    mPresenter.queryPlanList(planIds, planTypeValue, mDate);
                }
            }
        });
    }
}
