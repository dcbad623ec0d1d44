/*
 * Shows one work order for a patient and drives its next step, with the screen's title, sections
 * and two action buttons chosen by the order status string and the role in Constants.sRole.
 * startAction passes status, patient id, work id and work type as extras; initView reads them,
 * builds the three tab pages and runs initUI once with the passed status. On each onResume, and in
 * the update and reassignWorkStatus callbacks, the presenter is asked for the order details.
 * getPatientDoctorAndManager then takes status, work type and plan id from the server, reruns
 * initUI from its second call on, fills the team list and posts the plan id on the "get_plan_id"
 * LiveDataBus channel. Button clicks are dispatched by each button's current text, so the labels
 * set in initUI must match the strings checked in onViewClicked exactly.
 */
package com.drarelio.doctorservice.major.order.compile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.RecyclerItemDecoration;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;
import com.drarelio.doctorservice.bean.EvaluativeResultBean;
import com.drarelio.doctorservice.bean.PlanDetailsBean;
import com.drarelio.doctorservice.bean.QuerySuspendWorkBean;
import com.drarelio.doctorservice.bean.WarningTypeBean;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.adapter.AssessServeTeamAdapter;
import com.drarelio.doctorservice.major.adapter.OrderAssessAdapter;
import com.drarelio.doctorservice.major.adapter.ServeDetailsAdapter;
import com.drarelio.doctorservice.major.adapter.ServeTeamAdapter;
import com.drarelio.doctorservice.major.address.ServiceStaffActivity;
import com.drarelio.doctorservice.major.order.manually.ManuallyActivity;
import com.drarelio.doctorservice.major.order.receiving.ReceivingOrderActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;
import com.drarelio.doctorservice.major.web.AssessWebActivity;
import com.drarelio.doctorservice.utils.dialog.TerminationDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 编辑电子工单
 */
public class CompileOrderActivity extends BaseActivity<CompileOrderPresenter> implements CompileOrderContract.View {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;
    @BindView(R.id.ll_assess)
    LinearLayout llAssess;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sax)
    TextView tvSax;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rc_assess)
    RecyclerView rcAssess;
    @BindView(R.id.tv_evaluativeData)
    TextView tvEvaluativeData;
    @BindView(R.id.tv_evaluativeName)
    TextView tvEvaluativeName;
    @BindView(R.id.tv_evaluativeOpinion)
    TextView tvEvaluativeOpinion;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.rc_server_details)
    RecyclerView rcServerDetails;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_assess1)
    LinearLayout llAssess1;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.rl_complete_time)
    RelativeLayout rlCompleteTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.tv_stop_time)
    TextView tvStopTime;
    @BindView(R.id.ll_server)
    LinearLayout llServer;
    @BindView(R.id.tv_serve)
    TextView tvServe;
    @BindView(R.id.tv_productName)
    TextView tvProductName;
    @BindView(R.id.tv_time_name)
    TextView tvTimeName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;

    /**
     * Role tag id and user id of the team member whose reassign action was tapped in
     * initAssessServeTeamList. onActivityResult sends them, with the chosen replacement, to
     * reassignWork, so they must be set before the staff picker returns.
     */
    private String mDispatchRoleTagId = "";
    private String mBeforeId = "";

    /**
     * Title shown in the bar and returned by getActivityTitle. The "10" and "11" cases of initUI
     * don't set it, so it keeps an earlier value or stays null.
     */
    private String mTitle;
    /**
     * Order status as a string. It starts from the intent extra and is replaced by the server
     * value in getPatientDoctorAndManager. initUI switches on it, and a switch on a null String
     * throws NullPointerException, so it must be non-null whenever initUI runs.
     */
    private String mStatus;
    private String mPatientId;
    private String mWorkId;
    private FsFragmentAdapter mFsFragmentAdapter;
    private ArrayList<String> tabData = new ArrayList<>();

    private ServeTeamAdapter mServeTeamAdapter;
    private AssessServeTeamAdapter mAssessServeTeamAdapter;
    /**
     * The code tests only for 1 and 2. Type 1 leads to the assessment result section on a
     * completed order, and type 2 leads to the plan, warning and health tabs. A missing extra
     * reads as 0, which matches neither.
     */
    private int mWorkType;
    /**
     * Plan id from the details callback. It is null until the first callback arrives, so a tab
     * setup run from initView posts a null plan id, and the callback posts again once the id is
     * known.
     */
    private String mPlanId;
    /**
     * Counts initServeTeamList calls, starting at 1, so that the item decoration is added only on
     * the first call.
     */
    private int refreshCount = 1;
    /**
     * Counts details callbacks, starting at 1. The first callback skips initUI because initView
     * has just run it; later callbacks rebuild the screen for the new status.
     */
    private int refreshUICount = 1;

    /**
     * Every extra that initView reads is put here. The status must be non-null for initUI's
     * switch.
     */
    public static void startAction(Context context, String status, String patientId, String workId, int workType) {
        Intent intent = new Intent(context, CompileOrderActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("patientId", patientId);
        intent.putExtra("workId", workId);
        intent.putExtra("workType", workType);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected CompileOrderPresenter createPresenter() {
        return new CompileOrderPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_compile_order;
    }

    @Override
    public void initView() {
        mStatus = getIntent().getStringExtra("status");
        mPatientId = getIntent().getStringExtra("patientId");
        mWorkId = getIntent().getStringExtra("workId");
        mWorkType = getIntent().getIntExtra("workType", 0);

        // Exactly three fragments are created here, with indices 0 to 2. initDayWeekMonthTabs and
        // initPlanWarningHealthTabs only relabel these same three pages, so their tab lists must
        // stay at three entries.
        mFsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        tabData.add("日计划");
        tabData.add("周计划");
        tabData.add("月计划");
        for (int i = 0; i < tabData.size(); i++) {
            mFsFragmentAdapter.addFragment(CompileOrderFragment.newInstance(i), tabData.get(i));
        }
        new ViewPageComment(mActivity, mFsFragmentAdapter, tabData, viewpager, tabLayout).vpSetHomeData();
        // Lays the screen out once for the intent's status. The server's status arrives later,
        // through the request made in onResume.
        initUI();
    }

    private void initUI() {
        // A reload rebuilds the screen for the server's status, so the button bar starts hidden as
        // on the first build and only a status below that has buttons shows it again.
        llLayout.setVisibility(View.GONE);
        // Each case sets the title, whether the time row shows and in which color, which team list
        // style is used, and which buttons appear with which labels. Role checks inside a case
        // choose between layouts, and an unknown status falls to default with the bar hidden.
        // Example: status "5" with role "1" labels tv1 "视频面试" and tv2 "开始上门". Tapping tv2 then
        // calls startVisit, and tapping tv1 shows the 开发中 toast.
        switch (mStatus) {
            case "1":// 待生效
                mTitle = "待生效工单";
                mTvTitle.setText(mTitle);
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_red));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                initServeTeamList();
                break;
            case "2":// 待派单
                mTitle = "待派单工单";
                mTvTitle.setText(mTitle);
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_black));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_black));
                initServeTeamList();
                break;
            case "12":// 已接单工单
                mTitle = "已接单工单";
                mTvTitle.setText(mTitle);
                initServeTeamList();
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_black));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case "8":// 已完成工单
                initServeTeamList();
                mTitle = "已完成工单";
                mTvTitle.setText(mTitle);
                tvStartTime.setVisibility(View.VISIBLE);
                tvStop.setVisibility(View.VISIBLE);
                tvStopTime.setVisibility(View.VISIBLE);
                rlCompleteTime.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.GONE);
                llLayout.setVisibility(View.GONE);
                //如果是评估工单
                if (!Constants.sRole.equals("1") && mWorkType == 1) {
                    llAssess.setVisibility(View.VISIBLE);
                    mPresenter.getEvaluativeResultOpinionByWorkId(mWorkId);
                } else if (mWorkType == 2) {
                    //如果是服务工单
                    tabLayout.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    // Work type 2 shows the plan, warning and health tabs for every role. Those
                    // tabs are paired with the false flag on "get_plan_id".
                    initPlanWarningHealthTabs();
                }
                break;
            case "3": //待接工单
                mTitle = "待接工单";
                mTvTitle.setText(mTitle);
                // Role "3" gets the vertical list with reassignment. Role "5" gets the time row
                // and returns before the accept and reject buttons are set up, so the bar stays
                // hidden for it. Other roles fall through to those buttons.
                if (Constants.sRole.equals("3")) {
                    initAssessServeTeamList();
                } else if (Constants.sRole.equals("5")) {
                    initServeTeamList();
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(getResources().getColor(R.color.text_black));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_black));
                    // Returning here skips the shared code below, including the button bar, for
                    // role "5".
                    return;
                } else {
                    initServeTeamList();
                }
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_black));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_black));
                // In onViewClicked, 确认接单 on tv1 calls acceptWork and 拒绝接单 on tv2 calls rejectWork.
                llLayout.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.VISIBLE);
                tv2.setText("拒绝接单");
                tv1.setText("确认接单");
                tv1.setBackground(getResources().getDrawable(R.drawable.select_btn_login_bg));
                tv1.setTextColor(getResources().getColor(R.color.text_white));
                tv2.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_18));
                tv2.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case "7":// 进行中
                mTitle = "进行中工单";
                mTvTitle.setText(mTitle);
                // Role "1" gets 去打卡 on tv2, which opens the plan screen. Role "3" gets 终止工单 on
                // tv1, which only shows a toast in onViewClicked. Role "2" gets the team list with
                // no buttons.
                if (Constants.sRole.equals("1")) {
                    llLayout.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("去打卡");
                    initServeTeamList();
                } else if (Constants.sRole.equals("3")) {
                    llLayout.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("终止工单");
                    initAssessServeTeamList();
                } else if (Constants.sRole.equals("2")) {
                    initServeTeamList();
                }
                rlCompleteTime.setVisibility(View.VISIBLE);
                tvStartTime.setVisibility(View.VISIBLE);
                tvFinish.setVisibility(View.VISIBLE);
                tvFinish.setClickable(true);
                tvFinish.setBackground(getResources().getDrawable(R.drawable.shape_blue_round_13));

                // Every role in this status sees the plan, warning and health tabs. The page
                // listener added there for status "7" changes tv2's label to match the selected
                // page.
                tabLayout.setVisibility(View.VISIBLE);
                viewpager.setVisibility(View.VISIBLE);
                initPlanWarningHealthTabs();

                // Role "5" overrides the setup above: it builds the horizontal list again and
                // hides both the finish button and the bar.
                if (Constants.sRole.equals("5")) {
                    initServeTeamList();
                    tvFinish.setVisibility(View.GONE);
                    llLayout.setVisibility(View.GONE);
                }
                break;
            // Statuses "10" and "11" only build the team list and set no title, time row or
            // buttons.
            case "10":
                initServeTeamList();
                break;
            case "11":
                initServeTeamList();
                break;
            case "4": //待抢工单
                mTitle = "待抢工单";
                mTvTitle.setText(mTitle);
                initServeTeamList();
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_black));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_black));
                break;
            case "9": //已终止工单
                initServeTeamList();
                mTitle = "已终止工单";
                mTvTitle.setText(mTitle);
                break;
            case "5": // 未完成
                mTitle = "未完成工单";
                mTvTitle.setText(mTitle);
                // Role "2" is split by work type. Type 1 gets a 去评估 button that opens
                // AssessWebActivity with 0 as its last argument, and type 2 shows only the start
                // time row. Role "3" gets a terminate button. Role "1" gets the day, week and
                // month tabs with the video and start-visit buttons.
                if (Constants.sRole.equals("2") && mWorkType == 1) {
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTimeName.setText("服务开始时间");
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                    llLayout.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    tv2.setBackground(getResources().getDrawable(R.drawable.select_btn_login_bg));
                    tv2.setTextColor(getResources().getColor(R.color.text_white));
                    tv2.setText("去评估");
                    initServeTeamList();
                } else if (Constants.sRole.equals("3")) {
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                    llLayout.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("终止工单");
                    tv2.setVisibility(View.GONE);
                    tv1.setBackground(getResources().getDrawable(R.drawable.shape_blue_and_white_hollow_18));
                    tv1.setTextColor(getResources().getColor(R.color.text_blue));
                    initAssessServeTeamList();
                } else if (Constants.sRole.equals("2") && mWorkType == 2) {
                    initServeTeamList();
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTimeName.setText("服务开始时间");
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                } else if (Constants.sRole.equals("1")) {
                    initServeTeamList();
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                    tabLayout.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    llLayout.setVisibility(View.VISIBLE);
                    tv1.setText("视频面试");
                    tv1.setVisibility(View.VISIBLE);
                    tv2.setText("开始上门");
                    tv2.setVisibility(View.VISIBLE);
                    tv1.setBackground(getResources().getDrawable(R.drawable.shape_gray_hollow_18));
                    tv1.setTextColor(getResources().getColor(R.color.text_black));
                    tv2.setBackground(getResources().getDrawable(R.drawable.select_btn_login_bg));
                    tv2.setTextColor(getResources().getColor(R.color.text_white));
                    initDayWeekMonthTabs();
                } else if (Constants.sRole.equals("5")) {
                    initServeTeamList();
                }
                break;
            case "6": // 上门中
                mTitle = "上门中工单";
                mTvTitle.setText(mTitle);
                llStartTime.setVisibility(View.VISIBLE);
                tvTime.setTextColor(getResources().getColor(R.color.text_red));
                tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                // Role "1" gets the 开始服务 button, which calls startService, plus the day, week and
                // month tabs. Roles "3" and "5" get the terminate button and the list with
                // reassignment. Role "2" hides the tabs and the bar.
                if (Constants.sRole.equals("1")) {
                    tabLayout.setVisibility(View.VISIBLE);
                    viewpager.setVisibility(View.VISIBLE);
                    llLayout.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.GONE);
                    tv2.setText("开始服务");
                    tv2.setVisibility(View.VISIBLE);
                    initServeTeamList();
                    initDayWeekMonthTabs();
                } else if (Constants.sRole.equals("3") || Constants.sRole.equals("5")) {
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                    llLayout.setVisibility(View.VISIBLE);
                    tv1.setVisibility(View.VISIBLE);
                    tv1.setText("终止工单");
                    tv1.setBackground(getResources().getDrawable(R.drawable.shape_blue_and_white_hollow_18));
                    tv1.setTextColor(getResources().getColor(R.color.text_blue));
                    tv2.setVisibility(View.GONE);
                    initAssessServeTeamList();
                } else if (Constants.sRole.equals("2")) {
                    llStartTime.setVisibility(View.VISIBLE);
                    tvTime.setTextColor(getResources().getColor(R.color.text_red));
                    tvTimeName.setTextColor(getResources().getColor(R.color.text_red));
                    initServeTeamList();
                    viewpager.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.GONE);
                    llLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the TabLayout tabs with the day, week and month labels without touching the
     * adapter's pages. It then posts the plan, work and patient ids with the flag true on
     * "get_plan_id" for observers of that channel. Example: status "6" with role "1" calls this,
     * and posts (planId, workId, patientId, true).
     */
    private void initDayWeekMonthTabs() {
        tabData.clear();
        tabData.add("日计划");
        tabData.add("周计划");
        tabData.add("月计划");
        // Removing the old tabs first keeps a repeated call after a reload from adding a second
        // set.
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabData.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabData.get(i));
            tabLayout.addTab(tab);
        }
        LiveDataBus.get().with("get_plan_id").postValue(new WarningTypeBean(mPlanId, mWorkId, mPatientId, true));
    }

    /**
     * Does the same relabelling for the plan, warning and health set, but posts the flag false.
     */
    private void initPlanWarningHealthTabs() {
        tabData.clear();
        tabData.add("服务计划");
        tabData.add("预警消息");
        tabData.add("健康数据");
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabData.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabData.get(i));
            tabLayout.addTab(tab);
        }
        LiveDataBus.get().with("get_plan_id").postValue(new WarningTypeBean(mPlanId, mWorkId, mPatientId, false));
        // Only status "7" ties tv2 to the selected page, to match the labels that onViewClicked
        // dispatches on.
        if (mStatus.equals("7")) {
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Asks for a new layout pass so the pager is measured again for the newly
                    // selected page.
                    viewpager.requestLayout();
                    // Page 0 gives 去打卡, which opens ServicePlanActivity with the plan id. Page 1
                    // hides tv2. Page 2 gives 手动录入, which opens ManuallyActivity. Only three pages
                    // exist, so indices 0 to 2 cover them all.
                    switch (i) {
                        case 0:
                            tv2.setText("去打卡");
                            tv2.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            tv2.setVisibility(View.GONE);
                            break;
                        case 2:
                            tv2.setVisibility(View.VISIBLE);
                            tv2.setText("手动录入");
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Role "3" gets a vertical team list with call and reassign actions. The other roles use the
     * horizontal call-only list from initServeTeamList.
     */
    private void initAssessServeTeamList() {
        // Replaces the list's layout manager and adapter. After a status change both adapter
        // fields can be non-null, and getPatientDoctorAndManager fills each one that is set, but
        // only the adapter attached last is shown.
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAssessServeTeamAdapter = new AssessServeTeamAdapter(R.layout.adapter_assess_serve_team, mStatus);
        rcList.setAdapter(mAssessServeTeamAdapter);
        // Only taps on the call icon and on the reassign label reach the listener below.
        mAssessServeTeamAdapter.addChildClickViewIds(R.id.img_call, R.id.tv_reassignment);
        mAssessServeTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.img_call) {
                Utils.callPhone(mActivity, mAssessServeTeamAdapter.getItem(position).getMobile());
            } else if (view.getId() == R.id.tv_reassignment) {
                // The old member's role tag and user id are stored before the staff picker opens,
                // because the result comes back later in onActivityResult and needs them. userTag
                // is turned into a string with + "".
                mDispatchRoleTagId = mAssessServeTeamAdapter.getItem(position).getRoleTagId();
                mBeforeId = mAssessServeTeamAdapter.getItem(position).getUserId();
                ServiceStaffActivity.startAction(mActivity, mWorkId, mAssessServeTeamAdapter.getItem(position).getUserTag() + "",
                        mAssessServeTeamAdapter.getItem(position).getServicerLevelIds(), mAssessServeTeamAdapter.getItem(position).getServicerTypeId());
            }
        });
    }

    /**
     * Builds the horizontal, call-only team list. The adapter is recreated on every call and
     * filled later by getPatientDoctorAndManager.
     */
    private void initServeTeamList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcList.setLayoutManager(layoutManager);
        mServeTeamAdapter = new ServeTeamAdapter(R.layout.adapter_serve_team);
        rcList.setAdapter(mServeTeamAdapter);
        // initServeTeamList can run several times on one screen, because initUI runs again after each data
        // reload and status "7" can call it twice. RecyclerView keeps its item decorations when
        // the layout manager and adapter are replaced, so the spacing is added only on the first
        // call to keep it from stacking.
        if (refreshCount == 1) {
            // The spacings of 30 and 50 dp are converted to pixels with Utils.dip2px before being
            // passed to the decoration.
            rcList.addItemDecoration(new RecyclerItemDecoration(Utils.dip2px(30f), Utils.dip2px(50f), 3));
        }
        mServeTeamAdapter.addChildClickViewIds(R.id.img_call);
        mServeTeamAdapter.setOnItemChildClickListener((adapter, view, position) -> Utils.callPhone(mActivity, mServeTeamAdapter.getItem(position).getMobile()));
        // Incremented after every call, so only the call that sees refreshCount 1 adds the
        // decoration. For example, the second and third calls see 2 and 3 and skip it.
        refreshCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the details on each resume, including on return from screens opened here, so
        // changes made there show up. An empty patient or work id skips the request.
        if (!TextUtils.isEmpty(mPatientId) && !TextUtils.isEmpty(mWorkId)) {
            mPresenter.getPatientDoctorAndManager(mPatientId, mWorkId);
        }
    }

    @OnClick({R.id.tv_finish, R.id.tv_1, R.id.tv_2})
    public void onViewClicked(View view) {
        // Buttons act on their current label, not on the status. Each label set in initUI or in
        // the page listener must equal one of these strings after trimming.
        switch (view.getId()) {
            case R.id.tv_finish:
                mPresenter.finishWork(mWorkId);
                break;
            case R.id.tv_1:
                // Any tv1 label other than the two checked below, such as 视频面试, shows the 开发中
                // toast.
                String tv_1 = tv1.getText().toString().trim();
                if (tv_1.equals("终止工单")) {
                    ToastUtils.showToast("功能修改中。。。");
                } else if (tv_1.equals("确认接单")) {
                    mPresenter.acceptWork(mWorkId);
                } else ToastUtils.showToast("开发中");
                break;
            case R.id.tv_2:
                String tv_2 = tv2.getText().toString().trim();
                if (tv_2.equals("去评估")) {
                    // Both assessment labels open AssessWebActivity with the same ids. They differ
                    // only in the last argument: 0 here and 4 for 制定服务计划.
                    AssessWebActivity.actionStart(this, mWorkId, mPatientId, 0);
                } else if (tv_2.equals("制定服务计划")) {
                    AssessWebActivity.actionStart(this, mWorkId, mPatientId, 4);
                } else if (tv_2.equals("开始上门")) {
                    mPresenter.startVisit(mWorkId);
                } else if (tv_2.equals("开始服务")) {
                    mPresenter.startService(mWorkId);
                } else if (tv_2.equals("去打卡")) {
                    ServicePlanActivity.startAction(mActivity, mPlanId);
                } else if (tv_2.equals("手动录入")) {
                    ManuallyActivity.startAction(mActivity, mPatientId, mWorkId);
                } else if (tv_2.equals("拒绝接单")) {
                    mPresenter.rejectWork(mWorkId);
                } else startActivity(new Intent(mActivity, ReceivingOrderActivity.class));
                break;
        }
    }

    @Override
    public void getPatientDoctorAndManager(CompileOrderDetailsBean bean) {
        // A response without data changes nothing on screen.
        if (bean.getData() != null) {
            CompileOrderDetailsBean.DataBean dataBean = bean.getData();
            // The work type is taken from the server before initUI reruns, so the rebuilt layout
            // uses the server's type rather than the intent extra.
            mWorkType = dataBean.getWorkType();
            GlideLoader.loadHead(dataBean.getAvatarUrl(), imgHead);
            tvName.setText(dataBean.getPatientName());
            // Example: sex name 女 and age 70 give "女   70岁", with three spaces between them.
            tvSax.setText(dataBean.getSexTypeName() + "   " + dataBean.getAge() + "岁");
            tvPhone.setText(dataBean.getMobile());
            tvProductName.setText(dataBean.getProductName());
            tvAddress.setText(dataBean.getAddress());
            // Turns the status value into a string, for example 7 into "7", so that initUI's cases
            // and the equals checks below can match it.
            mStatus = dataBean.getStatus() + "";
            mPlanId = dataBean.getPlanId();
            mPatientId = dataBean.getPatientId();
            // Example: the first callback after the screen opens sees 1, skips initUI and sets the
            // counter to 2. The callback after the next resume sees 2 and rebuilds the layout.
            // Until then, the layout reflects the intent's status.
            if (refreshUICount > 1) initUI();
            refreshUICount++;
            // The times are set after initUI so that a rebuilt layout shows them. An empty time
            // leaves the earlier text in place.
            if (!TextUtils.isEmpty(dataBean.getStartTime())) {
                tvTime.setText(dataBean.getStartTime());
                tvStartTime.setText(dataBean.getStartTime());
            }
            if (!TextUtils.isEmpty(dataBean.getEndTime())) {
                tvStopTime.setText(dataBean.getEndTime());
            }
            // The same list goes to whichever team adapters exist. A null list leaves both
            // unchanged.
            if (dataBean.getDoctorAndManagerList() != null) {
                if (mServeTeamAdapter != null) {
                    mServeTeamAdapter.setNewInstance(dataBean.getDoctorAndManagerList());
                }
                if (mAssessServeTeamAdapter != null) {
                    mAssessServeTeamAdapter.setNewInstance(dataBean.getDoctorAndManagerList());
                }
            }

            //评估师 是否创建计划
            if (dataBean.isIsCreatePlan()) {
                // Only role "2" on a completed work-type-1 order reacts to the plan flag. With a
                // plan, the 制定服务计划 button is shown; without one, the section and the bar are
                // hidden.
                if (Constants.sRole.equals("2") && mWorkType == 1 && mStatus.equals("8")) {
                    llServer.setVisibility(View.VISIBLE);
                    tvServe.setVisibility(View.VISIBLE);
                    llLayout.setVisibility(View.VISIBLE);
                    tv2.setVisibility(View.VISIBLE);
                    tv2.setText("制定服务计划");
                }
            } else {
                if (Constants.sRole.equals("2") && mWorkType == 1 && mStatus.equals("8")) {
                    llServer.setVisibility(View.GONE);
                    tvServe.setVisibility(View.GONE);
                    llLayout.setVisibility(View.GONE);
                    tv2.setVisibility(View.GONE);
                }
            }

            // The flag matches the tab set that initUI chose. It is false for status "7" or a
            // completed work-type-2 order, which use the plan, warning and health tabs, and true
            // otherwise. Nothing is posted while the plan id is empty.
            if (!TextUtils.isEmpty(mPlanId)) {
                // 7--进行中工单
                if (mStatus.equals("7") || (mStatus.equals("8") && mWorkType == 2)) {
                    LiveDataBus.get().with("get_plan_id").postValue(new WarningTypeBean(mPlanId, mWorkId, mPatientId, false));
                } else {
                    LiveDataBus.get().with("get_plan_id").postValue(new WarningTypeBean(mPlanId, mWorkId, mPatientId, true));
                }
            }

        }
    }

    @Override
    public void reassignWorkStatus() {
        // 重新加载界面
        if (!TextUtils.isEmpty(mPatientId) && !TextUtils.isEmpty(mWorkId)) {
            mPresenter.getPatientDoctorAndManager(mPatientId, mWorkId);
        }
    }

    @Override
    public void querySuspendWork(QuerySuspendWorkBean body) {
        // getData() is read without a null check, so the response must carry data. The amount is
        // handed to TerminationDialog, which XPopup shows above the keyboard and destroys when it
        // is dismissed.
        String amount = body.getData().getAmount();
        new XPopup.Builder(CompileOrderActivity.this)
                .moveUpToKeyboard(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new TerminationDialog(mActivity, amount, (refundId, refundReason) -> {
                }))
                .show();
    }

    @Override
    public void suspendWorkStatus() {
    }

    @Override
    public void getEvaluativeResult(EvaluativeResultBean body) {
        // Fills the assessment section made visible in initUI's status "8" case. getData() must be
        // non-null. The result list gets a new vertical adapter on each call and is skipped when
        // the list is null.
        EvaluativeResultBean.DataBean dataBean = body.getData();
        tvEvaluativeData.setText(dataBean.getEvaluativeData());
        tvEvaluativeName.setText(dataBean.getEvaluativeName());
        tvEvaluativeOpinion.setText(dataBean.getEvaluativeOpinion());
        if (dataBean.getEvaluativeResults() != null) {
            rcAssess.setLayoutManager(new LinearLayoutManager(mActivity));
            OrderAssessAdapter orderAssessAdapter = new OrderAssessAdapter(R.layout.adapter_order_assess);
            rcAssess.setAdapter(orderAssessAdapter);
            orderAssessAdapter.setNewInstance(dataBean.getEvaluativeResults());
        }
    }

    @Override
    public void getPlanDetails(PlanDetailsBean body) {
        if (body.getData() == null) return;
        // The service details are shown only for roles "2" or "3" on a completed work-type-2
        // order. In that case the detail list replaces the 制定服务计划 text and the button bar.
        if ((Constants.sRole.equals("2") || Constants.sRole.equals("3")) && mWorkType == 2 && mStatus.equals("8")) {
            llServer.setVisibility(View.VISIBLE);
            rcServerDetails.setVisibility(View.VISIBLE);
            tvServe.setVisibility(View.GONE);
            llLayout.setVisibility(View.GONE);

            rcServerDetails.setLayoutManager(new LinearLayoutManager(mActivity));
            ServeDetailsAdapter serveDetailsAdapter = new ServeDetailsAdapter(R.layout.adapter_serve_details);
            rcServerDetails.setAdapter(serveDetailsAdapter);
            // A null item list leaves the new adapter empty.
            if (body.getData().getItemTypes() != null) {
                serveDetailsAdapter.setNewInstance(body.getData().getItemTypes());
            }

        }
    }

    @Override
    public void update() {
        // Uses the same guarded reload as onResume.
        if (!TextUtils.isEmpty(mPatientId) && !TextUtils.isEmpty(mWorkId)) {
            mPresenter.getPatientDoctorAndManager(mPatientId, mWorkId);
        }
    }

    @Override
    public void upDateFinish() {
        // Closes the screen instead of reloading it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 100 and result code 1000 is handled. data is read
        // without a null check, so such a result must carry an Intent with the userId extra. The
        // stored old member and the new user id then go to reassignWork.
        if (requestCode == 100 && resultCode == 1000) {
            String userId = data.getStringExtra("userId");
            mPresenter.reassignWork(mDispatchRoleTagId, mBeforeId, userId, mWorkId);
        }
    }
}
