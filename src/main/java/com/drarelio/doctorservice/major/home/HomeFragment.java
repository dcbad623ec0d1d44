/*
 * Builds the home screen as a fragment whose visible sections, shortcut grid and network requests
 * all depend on the role code held in Constants.sRole. initView sets up seven RecyclerViews and
 * their adapters, while onResume and pull-to-refresh both call initHttp. HomePresenter answers
 * through the HomeContract.View callbacks at the bottom, and each callback replaces one adapter's
 * whole list. User info is requested first: setUserInfo stores the profile in static Constants
 * fields and only then asks for the order pool. Click listeners turn taps on rows and buttons into
 * activity launches or presenter calls, reading the role and record fields to pick the target.
 */
package com.drarelio.doctorservice.major.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.HomeMsgBean;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.bean.OrderPoolBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;
import com.drarelio.doctorservice.doctor.inquiry.InquiryPrepareActivity;
import com.drarelio.doctorservice.doctor.inquiry.OnLineInquiryActivity;
import com.drarelio.doctorservice.major.adapter.HomeBacklogListAdapter;
import com.drarelio.doctorservice.major.adapter.HomeInquiryMsgAdapter;
import com.drarelio.doctorservice.major.adapter.HomeMsgAdapter;
import com.drarelio.doctorservice.major.adapter.HomeProceedAdapter;
import com.drarelio.doctorservice.major.adapter.HomeRankAdapter;
import com.drarelio.doctorservice.major.adapter.HomeSendOrderAdapter;
import com.drarelio.doctorservice.major.adapter.HomeWorkOrderAdapter;
import com.drarelio.doctorservice.major.msg.MsgActivity;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;
import com.drarelio.doctorservice.major.my.client.MyClientActivity;
import com.drarelio.doctorservice.major.order.backlog.BackLogOrderActivity;
import com.drarelio.doctorservice.major.order.compile.CompileOrderActivity;
import com.drarelio.doctorservice.major.order.manually.ManuallyActivity;
import com.drarelio.doctorservice.major.order.more.OrderPoolMoreActivity;
import com.drarelio.doctorservice.major.order.send.SendOrderActivity;
import com.drarelio.doctorservice.major.order.work.WorkOrderRegulateActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;
import com.drarelio.doctorservice.major.web.AssessWebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    /**
     * ButterKnife fills these view fields after the layout from getLayout is inflated, so they
     * must not be read before initView runs.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rc_rank)
    RecyclerView rcRank;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_alarms)
    ImageView imgAlarms;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_msg)
    RecyclerView rcMsg;
    @BindView(R.id.rc_proceed_list)
    RecyclerView rcProceedList;
    @BindView(R.id.img_invite_code)
    ImageView imgInviteCode;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.tv_send_order)
    TextView tvSendOrder;
    @BindView(R.id.rc_work_order_list)
    RecyclerView rcWorkOrderList;
    @BindView(R.id.rc_inquiry_msg)
    RecyclerView rcInquiryMsg;
    @BindView(R.id.rc_backlog_list)
    RecyclerView rcBacklogList;
    @BindView(R.id.tv_backlog)
    TextView tvBacklog;
    @BindView(R.id.txt_all_proceed)
    TextView txtAllProceed;
    @BindView(R.id.proceed_view)
    View proceedView;
    @BindView(R.id.txt_all_work_order)
    TextView txtAllWorkOrder;
    @BindView(R.id.work_order)
    View workOrder;
    @BindView(R.id.ll_family)
    LinearLayout llFamily;
    @BindView(R.id.txt_family_number)
    TextView txtFamilyNumber;
    @BindView(R.id.txt_coupon)
    TextView txtCoupon;
    @BindView(R.id.txt_health_integrate)
    TextView txtHealthIntegrate;
    @BindView(R.id.txt_inquiry)
    TextView txtInquiry;
    @BindView(R.id.online_view)
    View onlineView;
    @BindView(R.id.work_order2)
    View workOrder2;
    @BindView(R.id.rc_send_order)
    RecyclerView rcSendOrder;
    @BindView(R.id.send_order)
    View sendOrder;
    @BindView(R.id.rl_proceed)
    RelativeLayout rlProceed;
    @BindView(R.id.rl_on_line)
    RelativeLayout rlOnLine;
    @BindView(R.id.rl_today)
    RelativeLayout rlToday;
    @BindView(R.id.rl_send_order)
    RelativeLayout rlSendOrder;

    /**
     * Each list section has its own adapter, created once in initView and refilled wholesale by
     * the matching presenter callback. initListener attaches click handlers to these same
     * instances, so initView must run before initListener.
     */
    private HomeProceedAdapter mHomeProceedAdapter;
    private HomeWorkOrderAdapter mHomeWorkOrderAdapter;
    private HomeSendOrderAdapter mHomeSendOrderAdapter;
    private HomeMsgAdapter mHomeMsgAdapter;
    private HomeRankAdapter mHomeRankAdapter;
    private HomeInquiryMsgAdapter mHomeInquiryMsgAdapter;
    private HomeBacklogListAdapter mHomeBacklogListAdapter;

    /**
     * These are passed unchanged as paging arguments to every presenter request. Pull-to-refresh
     * resets page to 1, and nothing in this class advances it.
     */
    private int page = 1;
    private int pageSize = 1;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments of its own.
     */
    public static Fragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void initView() {
        // Role-based visibility is applied before the adapters are attached. Both steps only
        // configure views, so their order does not affect the data.
        initUI();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcRank.setLayoutManager(linearLayoutManager);
        // The rank list scrolls horizontally and is filled only by setUserInfo, from the grade
        // entries of the current role.
        mHomeRankAdapter = new HomeRankAdapter(R.layout.adapter_home_rank);
        rcRank.setAdapter(mHomeRankAdapter);
        rcRank.setVisibility(View.VISIBLE);

        ArrayList<HomeMsgBean> list = new ArrayList<>();
        // Role "1" gets a 3-column grid without the "我的待办" tile; every other role gets 4 columns
        // with it. For example, role "2" shows four tiles in one row, while role "1" shows three.
        if (Constants.sRole.equals("1")){
            rcMsg.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            list.add(new HomeMsgBean("消息中心", getResources().getDrawable(R.drawable.icon_home_msg1)));
            list.add(new HomeMsgBean("工单管理", getResources().getDrawable(R.drawable.icon_home_msg3)));
            list.add(new HomeMsgBean("我的客户", getResources().getDrawable(R.drawable.icon_home_msg4)));
        }else {
            rcMsg.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            list.add(new HomeMsgBean("消息中心", getResources().getDrawable(R.drawable.icon_home_msg1)));
            list.add(new HomeMsgBean("我的待办", getResources().getDrawable(R.drawable.icon_home_msg2)));
            list.add(new HomeMsgBean("工单管理", getResources().getDrawable(R.drawable.icon_home_msg3)));
            list.add(new HomeMsgBean("我的客户", getResources().getDrawable(R.drawable.icon_home_msg4)));
        }

        mHomeMsgAdapter = new HomeMsgAdapter(R.layout.adapter_home_msg);
        rcMsg.setAdapter(mHomeMsgAdapter);
        // The tile labels set here are matched by exact string in the click handler in
        // initListener. Renaming a label here without changing the matching case makes the tap do
        // nothing.
        mHomeMsgAdapter.setNewInstance(list);

        rcProceedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeProceedAdapter = new HomeProceedAdapter(R.layout.adapter_proceed);
        rcProceedList.setAdapter(mHomeProceedAdapter);
        // Each list gets the empty view from BaseFragment, so a callback that sets an empty list
        // shows the placeholder instead of a blank area.
        setAdapterEmptyView(mHomeProceedAdapter);

        rcWorkOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeWorkOrderAdapter = new HomeWorkOrderAdapter(R.layout.adapter_home_work_order);
        rcWorkOrderList.setAdapter(mHomeWorkOrderAdapter);
        setAdapterEmptyView(mHomeWorkOrderAdapter);

        rcInquiryMsg.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeInquiryMsgAdapter = new HomeInquiryMsgAdapter(R.layout.adapter_home_inquir_msg);
        rcInquiryMsg.setAdapter(mHomeInquiryMsgAdapter);
        setAdapterEmptyView(mHomeInquiryMsgAdapter);

        rcBacklogList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeBacklogListAdapter = new HomeBacklogListAdapter(R.layout.adapter_home_backlog_list);
        rcBacklogList.setAdapter(mHomeBacklogListAdapter);
        setAdapterEmptyView(mHomeBacklogListAdapter);

        rcSendOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeSendOrderAdapter = new HomeSendOrderAdapter(R.layout.adapter_send_order);
        rcSendOrder.setAdapter(mHomeSendOrderAdapter);
        setAdapterEmptyView(mHomeSendOrderAdapter);
    }

    /**
     * This method only turns sections visible and never hides any. Role "1" sees the in-progress
     * list, "2" sees consultations and today's backlog, "3" sees only the backlog, and "5" sees
     * the backlog plus dispatch. Any other role code changes nothing here.
     */
    private void initUI() {
        if (Constants.sRole.equals("1")) {
            rlProceed.setVisibility(View.VISIBLE);
            rcProceedList.setVisibility(View.VISIBLE);
        } else if (Constants.sRole.equals("2")) {
            rlOnLine.setVisibility(View.VISIBLE);
            rcInquiryMsg.setVisibility(View.VISIBLE);
            rlToday.setVisibility(View.VISIBLE);
            rcBacklogList.setVisibility(View.VISIBLE);
        } else if(Constants.sRole.equals("3")){
            rlToday.setVisibility(View.VISIBLE);
            rcBacklogList.setVisibility(View.VISIBLE);
        } else if(Constants.sRole.equals("5")){
            rlToday.setVisibility(View.VISIBLE);
            rcBacklogList.setVisibility(View.VISIBLE);
            rlSendOrder.setVisibility(View.VISIBLE);
            rcSendOrder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initHttp();
    }

    @Override
    protected void initListener() {
        // Only pull-to-refresh is offered; with load-more off, page never moves past its first
        // value.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initHttp();
                // Ends the refresh animation after a fixed 1000 ms delay, whether or not the
                // requests started by initHttp have returned.
                refreshlayout.finishRefresh(1000);
            }
        });

        mHomeMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is routed by the tile's label text, first to a flag and then to a
                // target. A label that matches no case gives -1, and no branch of the second
                // switch handles -1.
                String name = mHomeMsgAdapter.getItem(position).getName();
                int flag;
                switch (name) {
                    case "消息中心":
                        flag = 0;
                        break;
                    case "我的待办":
                        flag = 1;
                        break;
                    case "工单管理":
                        flag = 2;
                        break;
                    case "我的客户":
                        flag = 3;
                        break;
                    case "成长路径":
                        flag = 4;
                        break;
                    case "健康学堂":
                        flag = 5;
                        break;
                    default:
                        flag = -1;
                }
                switch (flag) {
                    case 0://消息中心
                        startActivity(new Intent(getActivity(), MsgActivity.class));
                        break;
                    case 1://我的待办
                        startActivity(new Intent(getActivity(), BackLogOrderActivity.class));
                        break;
                    case 2://工单管理
                        startActivity(new Intent(getActivity(), WorkOrderRegulateActivity.class));
                        break;
                    case 3://我的客户
                        startActivity(new Intent(getActivity(), MyClientActivity.class));
                        break;
                    case 4://成长路径
                        ToastUtils.showToast("开发中...");
                        break;
                    case 5://健康学堂
                        ToastUtils.showToast("开发中...");
                        break;
                }
            }
        });

        //首页工单池
        mHomeWorkOrderAdapter.addChildClickViewIds(R.id.tv_snatch);
        // For role "5" the grab button opens the dispatch screen for that work order. Other roles
        // call scrambleWork, and on success scrambleWorkSucceed reloads the pool.
        mHomeWorkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_snatch) {
                if (Constants.sRole.equals("5")){
                    SendOrderActivity.startAction(getActivity(), mHomeWorkOrderAdapter.getItem(position).getWorkId());
                }else {
                    mPresenter.scrambleWork(mHomeWorkOrderAdapter.getItem(position).getWorkId());
                }
            }
        });

        //首页派单
        mHomeSendOrderAdapter.addChildClickViewIds(R.id.tv_snatch);
        mHomeSendOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Every child click registered on the dispatch adapter is tv_snatch, so the view id is
            // not checked before opening the dispatch screen.
            SendOrderActivity.startAction(getActivity(), mHomeSendOrderAdapter.getItem(position).getWorkId());
        });

        //首页会诊
        mHomeInquiryMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                OnLineInquiryBean.DataBean.RecordBean item = mHomeInquiryMsgAdapter.getItem(position);
                // A record whose receptionStatus is 2 opens the preparation screen with the whole
                // record as the "data" extra, so the bean must be Serializable or Parcelable. Any
                // other status opens the chat directly, using customerId as the conversation id.
                if (item.getReceptionStatus() == 2) {
                    Intent intent = new Intent(getActivity(), InquiryPrepareActivity.class);
                    intent.putExtra("data", item);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("conversationId", item.getCustomerId());
                    intent.putExtra("chat_name", item.getPatientName());
                    intent.putExtra("chat_avatar", item.getAvatarUrl());
                    intent.putExtra("consultationId", item.getConsultationId());
                    intent.putExtra("doctorId", item.getDoctorId());
                    startActivity(intent);
                }
            }
        });

        //首页服务
        mHomeProceedAdapter.addChildClickViewIds(R.id.tv_punch, R.id.ll_data);
        mHomeProceedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorkOrderRegulateBean.DataBean.RecordBean recordBean = mHomeProceedAdapter.getItem(position);
            if (view.getId() == R.id.tv_punch) {
                // Prefixing "" converts planId to the String that ServicePlanActivity.startAction
                // takes; for example, a planId of 42 becomes "42".
                ServicePlanActivity.startAction(getActivity(), "" + recordBean.getPlanId());
            } else if (view.getId() == R.id.ll_data) {
                // The ll_data area of a row opens manual entry for that patient and work order,
                // while tv_punch opens the service plan. Both ids are registered for child clicks
                // just above.
                ManuallyActivity.startAction(getActivity(), recordBean.getPatientId(), recordBean.getWorkId());
            }
        });

        //跳转 工单填写
        mHomeProceedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WorkOrderRegulateBean.DataBean.RecordBean recordBean = mHomeProceedAdapter.getItem(position);
                // Role "5" with a record status of 2 goes to the dispatch screen. Every other case
                // opens the order form, passing the status as a string along with the patient,
                // work id and work type.
                if (Constants.sRole.equals("5") && recordBean.getStatus() == 2){
                    SendOrderActivity.startAction(mContext, recordBean.getWorkId());
                }else {
                    CompileOrderActivity.startAction(getActivity(), "" + recordBean.getStatus(),
                            recordBean.getPatientId(), recordBean.getWorkId(), recordBean.getWorkType());
                }
            }
        });

        //个案待办
        mHomeBacklogListAdapter.addChildClickViewIds(R.id.tv_reception);
        mHomeBacklogListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WorkOrderRegulateBean.DataBean.RecordBean item = mHomeBacklogListAdapter.getItem(position);
            if (view.getId() == R.id.tv_reception) {
                // Only tv_reception is registered for child clicks, yet the id is still checked;
                // the row's work id and patient id are passed on to the web assessment screen.
                AssessWebActivity.actionStart(getActivity(), item.getWorkId(), item.getPatientId(), 0);
            }
        });
    }


    /**
     * User info is always requested first, and its callback then triggers the order-pool query.
     * After that, each role issues its own set of requests. All listForOrderly results return
     * through getForOrderly, which fills the in-progress list for role "1" and the backlog list
     * for every other role. A role code other than 1, 2, 3 or 5 fetches user info only.
     */
    private void initHttp() {
        mPresenter.getUserInfo();
        if (Constants.sRole.equals("1")) {
            mPresenter.listForOrderly(page, pageSize, "7", "", false);
        } else if(Constants.sRole.equals("2")){
            mPresenter.OrderDispatch(page, pageSize);
            mPresenter.OnLineInquiry(page, pageSize);
            // Roles "2", "3" and "5" pass today's date from DateUtils and true, while role "1"
            // passes "7", an empty string and false. These arguments are handed to the presenter
            // as they are.
            mPresenter.listForOrderly(page, pageSize, "5", DateUtils.getTodayDateTime2(), true);
        } else if(Constants.sRole.equals("3")){
            mPresenter.OnLineInquiry(page, pageSize);
            mPresenter.listForOrderly(page, pageSize, "5", DateUtils.getTodayDateTime2(), true);
        } else if (Constants.sRole.equals("5")){
            mPresenter.listForOrderly(page, pageSize, "5", DateUtils.getTodayDateTime2(), true);
            mPresenter.OrderDispatch(page, pageSize);
        }
    }

    /**
     * ButterKnife routes clicks on these five views here. The "type" and "title" extras carry the
     * label strings the target screens receive, and two of the cases open the same
     * OrderPoolMoreActivity with different titles.
     */
    @OnClick({R.id.tv_backlog, R.id.txt_all_proceed, R.id.txt_all_work_order, R.id.tv_send_order, R.id.txt_inquiry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_backlog: //待办更多
                Intent moreBacklog = new Intent(getActivity(), BackLogOrderActivity.class);
                moreBacklog.putExtra("type", "工单待办");
                startActivity(moreBacklog);
                break;
            case R.id.txt_inquiry: //会诊更多
                startActivity(new Intent(getActivity(), OnLineInquiryActivity.class));
                break;
            case R.id.tv_send_order: //派单
                Intent sendIntent = new Intent(getActivity(), OrderPoolMoreActivity.class);
                sendIntent.putExtra("title", "派单中心");
                startActivity(sendIntent);
                break;
            case R.id.txt_all_work_order: //工单池
                Intent orderPool = new Intent(getActivity(), OrderPoolMoreActivity.class);
                orderPool.putExtra("title", "工单池");
                startActivity(orderPool);
                break;
            case R.id.txt_all_proceed: //更多工单进行中
                Intent workIntent = new Intent(getActivity(), WorkOrderRegulateActivity.class);
                workIntent.putExtra("type", "进行中");
                startActivity(workIntent);
                break;
        }
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        // When data is null nothing is updated, and the order-pool query at the end of this method
        // is not made either.
        UserInfoBean.DataBean data = bean.getData();
        if (data != null) {
            // These static Constants fields are shared with other screens. This callback is where
            // the profile, avatar, display name and service level id are written on each resume.
            Constants.mUserInfo = data;
            //设置环信头像和昵称
            PreferenceManager.getInstance().setCurrentUserAvatar(bean.getData().getAvatarUrl());
            PreferenceManager.getInstance().setCurrentUserNick(bean.getData().getNickName());

            Constants.sUserHead = data.getAvatarUrl();
            // The display name falls back to the nickname when the real name is empty or null; the
            // same choice goes both into the header and into Constants.sUserName.
            if (TextUtils.isEmpty(data.getRealName())){
                tvName.setText(data.getNickName());
                Constants.sUserName = data.getNickName();
            }else {
                tvName.setText(data.getRealName());
                Constants.sUserName = data.getRealName();
            }
            GlideLoader.loadHead(data.getAvatarUrl(), imgHead);
            // 添加等级数据
            if (data.getUserGradeWorkResponses() != null) {
                List<UserInfoBean.DataBean.UserGradeWorkResponsesBean> userGradeWorkResponses = data.getUserGradeWorkResponses();
                if (userGradeWorkResponses != null && userGradeWorkResponses.size() > 0){
                    for (int i = 0; i < userGradeWorkResponses.size(); i++){
                        // The search takes the first grade entry whose role equals the current
                        // role and has a non-empty roleLists. A matching entry with an empty list
                        // is skipped, and the loop continues.
                        if (userGradeWorkResponses.get(i).getRole().equals(Constants.sRole)){
                            List<UserInfoBean.DataBean.UserGradeWorkResponsesBean.RoleListsBean> roleLists = userGradeWorkResponses.get(i).getRoleLists();
                            if (roleLists.size() > 0){
                                // The service level id is taken from the first real entry before
                                // the header row is inserted, so index 0 still refers to real data
                                // at this point.
                                Constants.sServiceLevelId = roleLists.get(0).getGradeId();

                                // 在列表首位插入工作类型名称
                                UserInfoBean.DataBean.UserGradeWorkResponsesBean.RoleListsBean headerBean = new UserInfoBean.DataBean.UserGradeWorkResponsesBean.RoleListsBean();
                                headerBean.setServiceTypeName(roleLists.get(0).getWorkTypeName());
                                // A synthetic header carrying the first entry's work type name is
                                // inserted at index 0 of the received list. For example, [A, B]
                                // becomes [header(A's work type), A, B], and the rank row shows
                                // three cells.
                                roleLists.add(0, headerBean);
                                mHomeRankAdapter.setNewInstance(roleLists);
                                break;
                            }
                        }
                    }
                }
            }
            // Appending "" makes setText receive a String. Passing a bare int would select the
            // overload that treats the number as a string resource id.
            txtFamilyNumber.setText(data.getAddDay() + "");
            txtCoupon.setText(data.getServicePeopleTime() + "");
            txtHealthIntegrate.setText(data.getServicePeopleNum() + "");

            // The order-pool request is chained here rather than in initHttp, so the pool loads
            // for every role, but only after user info with non-null data has arrived.
            mPresenter.queryPool(page, pageSize);
        }
    }

    @Override
    public void getOrderPool(OrderPoolBean bean) {
        // A response with no data or no record list clears the pool list to empty, which shows the
        // adapter's empty view instead of keeping old rows.
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<OrderPoolBean.DataBean.RecordBean> list = bean.getData().getRecord();
            mHomeWorkOrderAdapter.setNewInstance(list);
        } else {
            mHomeWorkOrderAdapter.setNewInstance(new ArrayList<>());
        }
    }

    @Override
    public void getOrderDispatch(OrderPoolBean bean) {
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<OrderPoolBean.DataBean.RecordBean> list = bean.getData().getRecord();
            mHomeSendOrderAdapter.setNewInstance(list);
        } else {
            mHomeSendOrderAdapter.setNewInstance(new ArrayList<>());
        }
    }

    @Override
    public void scrambleWorkSucceed() {
        ToastUtils.showToast("抢单成功");
        mPresenter.queryPool(page, pageSize);
    }

    @Override
    public void getForOrderly(WorkOrderRegulateBean bean) {
        WorkOrderRegulateBean.DataBean data = bean.getData();
        if (data != null) {
            List<WorkOrderRegulateBean.DataBean.RecordBean> list = data.getRecord();
            if(Constants.sRole.equals("1")){
                mHomeProceedAdapter.setNewInstance(list);
            } else {
                mHomeBacklogListAdapter.setNewInstance(list);
            }

        } else {
            if(Constants.sRole.equals("1")){
                mHomeProceedAdapter.setNewInstance(new ArrayList<>());
            } else {
                mHomeBacklogListAdapter.setNewInstance(new ArrayList<>());
            }

        }
    }

    @Override
    public void getOnLineInquiry(OnLineInquiryBean bean) {
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<OnLineInquiryBean.DataBean.RecordBean> list = bean.getData().getRecord();
            mHomeInquiryMsgAdapter.setNewInstance(list);
        } else {
            mHomeInquiryMsgAdapter.setNewInstance(new ArrayList<>());
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }
}
