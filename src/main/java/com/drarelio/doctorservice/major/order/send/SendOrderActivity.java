/*
 * Manual dispatch screen for one work order, whose id arrives as the "workId" intent extra.
 * initView asks the presenter for the order's detail, and getSendOrderDetail fills the patient and
 * order fields plus a list of role-tag rows. Each row can open ServiceStaffActivity to pick a
 * servicer, and onActivityResult writes a returned name and userId into the row at mPosition. A
 * row can also confirm dispatch of its current user. A successful dispatch calls
 * dispatchWorkStatus, which reloads the detail so the list follows the server state.
 */
package com.drarelio.doctorservice.major.order.send;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.SendOrderBean;
import com.drarelio.doctorservice.bean.ServiceStaffListBean;
import com.drarelio.doctorservice.major.adapter.WorkOrderAdapter;
import com.drarelio.doctorservice.major.address.ServiceStaffActivity;
import com.drarelio.doctorservice.major.plan.ServicePlanActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SendOrderActivity extends BaseActivity<SendOrderPresenter> implements SendOrderContract.View {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sax)
    TextView tvSax;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_workPrice)
    TextView tvWorkPrice;
    @BindView(R.id.tv_workName)
    TextView tvWorkName;
    @BindView(R.id.tv_workTypeName)
    TextView tvWorkTypeName;
    @BindView(R.id.tv_expectedTime)
    TextView tvExpectedTime;
    @BindView(R.id.tv_workAddress)
    TextView tvWorkAddress;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_look_plan)
    TextView tvLookPlan;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Holds the role-tag rows; onActivityResult edits its items in place.
     */
    private WorkOrderAdapter mWorkOrderAdapter;
    /**
     * Work order id from the launch intent, reused for detail reloads and for dispatch.
     */
    private String mWorkId;
    /**
     * Plan id of the first plan item in a loaded detail. It stays null until one arrives, which
     * the plan button checks.
     */
    private String mPlanId;
    /**
     * Row index of the last add or modify tap, which tells onActivityResult which row to update.
     */
    private int mPosition;


    /**
     * Pass the id of the work order to show; a null or empty id means no detail is requested.
     */
    public static void startAction(Context context, String workId) {
        Intent intent = new Intent(context, SendOrderActivity.class);
        intent.putExtra("workId", workId);
        context.startActivity(intent);
    }

    @Override
    protected SendOrderPresenter createPresenter() {
        return new SendOrderPresenter(this);
    }



    @Override
    public void initView() {
        mWorkId = getIntent().getStringExtra("workId");

        // Without a work id the detail request is skipped, and the fields and list stay empty.
        if (!TextUtils.isEmpty(mWorkId)) {
            mPresenter.getSendOrderDetail(mWorkId);
        }

        rcList.setLayoutManager(new LinearLayoutManager(this));
        mWorkOrderAdapter = new WorkOrderAdapter(R.layout.adapter_work_order);
        rcList.setAdapter(mWorkOrderAdapter);


        // Only these three child views raise item child clicks, and the listener branches on which
        // one was tapped.
        mWorkOrderAdapter.addChildClickViewIds(R.id.img_add, R.id.tv_modification, R.id.tv_confirm);
        mWorkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //获取点击的指定子控件view操作不同的布局及数据
            SendOrderBean.DataBean.UserRoleTagsBean dataBean = mWorkOrderAdapter.getItem(position);
            if (view.getId() == R.id.img_add || view.getId() == R.id.tv_modification) {
                // Stored before leaving, so the later result lands on this row; for example,
                // tapping the third row stores 2.
                mPosition = position;
                ArrayList<String> servicerLevelIds = dataBean.getServicerLevelIds();
                String servicerTypeId = dataBean.getServicerTypeId();
                ServiceStaffActivity.startAction(this, mWorkId, dataBean.getUserTag(), servicerLevelIds, servicerTypeId);
            } else if (view.getId() == R.id.tv_confirm) {
                // Builds a one-entry servicer list. Its single entry holds a one-item id list with
                // this row's userId and carries the row's roleTagId.
                ArrayList<ServiceStaffListBean> servicerList = new ArrayList<>();
                ServiceStaffListBean serviceStaffListBean = new ServiceStaffListBean();
                ArrayList<String> list = new ArrayList<>();
                list.add(dataBean.getUserId());
                serviceStaffListBean.setServicerIds(list);
                servicerList.add(serviceStaffListBean);
                servicerList.get(0).setRoleTagId(dataBean.getRoleTagId());
                mPresenter.dispatchWork(servicerList, mWorkId);
            }
        });

        tvLookPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null plan id means no detail with plan items has loaded yet, so a
                // toast is shown instead of opening the plan.
                if (TextUtils.isEmpty(mPlanId)){
                    ToastUtils.showToast("未获取患者id");
                    return;
                }
                ServicePlanActivity.startAction(mActivity, mPlanId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair requestCode 100 and resultCode 1000 is handled. The row is changed locally
        // and redrawn, and nothing reaches the server until that row is confirmed.
        if (requestCode == 100 && resultCode == 1000) {
            String name = data.getStringExtra("name");
            String userId = data.getStringExtra("userId");
            mWorkOrderAdapter.getItem(mPosition).setUserId(userId);
            mWorkOrderAdapter.getItem(mPosition).setRealName(name);
            mWorkOrderAdapter.notifyItemChanged(mPosition);
        }
    }

    @Override
    public void getSendOrderDetail(SendOrderBean detailBean) {
        // A response without data leaves every view as it was.
        if (detailBean.getData() != null) {
            SendOrderBean.DataBean data = detailBean.getData();
            GlideLoader.loadHead(data.getAvatarUrl(),imgHead);
            tvName.setText(data.getPatientName());
            // Sex and age are joined with three spaces; for example, sex "M" and age 30 give "M
            // 30岁".
            tvSax.setText(data.getSex() + "   " + data.getAge() + "岁");
            tvPhone.setText(data.getMobile());

            // The price is set only when it is non-empty, so a previous price stays on screen when
            // a reload returns none.
            if (!TextUtils.isEmpty(data.getWorkPrice())) {
                tvWorkPrice.setText("¥ " + data.getWorkPrice());
            }
            tvWorkName.setText(data.getWorkName());
            tvWorkTypeName.setText("    " +data.getWorkTypeName());
            tvExpectedTime.setText(data.getExpectedTime());
            tvWorkAddress.setText(data.getWorkAddress());

            // A null plan list hides the button. A present but empty list shows it while mPlanId
            // keeps its earlier value, so a tap may then only toast.
            if (data.getPlanItemTypeList() == null) {
                tvLookPlan.setVisibility(View.GONE);
            }else {
                if (data.getPlanItemTypeList().size() > 0){
                    mPlanId = data.getPlanItemTypeList().get(0).getPlanId();
                }
                tvLookPlan.setVisibility(View.VISIBLE);
            }

            // setList replaces the rows, while a null tag list keeps the old rows.
            if (data.getUserRoleTags() != null) {
                List<SendOrderBean.DataBean.UserRoleTagsBean> userRoleTags = data.getUserRoleTags();
                mWorkOrderAdapter.setList(userRoleTags);
            }
        }
    }

    @Override
    public void dispatchWorkStatus() {
        //分派成功刷新接口
        mPresenter.getSendOrderDetail(mWorkId);
    }



    @Override
    public String getActivityTitle() {
        return "手动派单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_send_order;
    }
}
