/*
 * Lists recommended doctors or health-butler staff for one department, and sends the chosen entry
 * as a custom chat message into an existing conversation. The isDoctor extra picks the branch once
 * in initView, which sets the title, the adapter, the first request and the send handler. The
 * refresh and load-more listeners check the same flag to call the matching presenter method. Both
 * lists share one page counter: the response callbacks read it to replace or append, and onError
 * rolls it back. After a send succeeds, the activity closes itself together with
 * RecommendActivity.
 */
package com.drarelio.doctorservice.doctor.list;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.HealthDoctorListBean;
import com.drarelio.doctorservice.bean.RecommendListBean;
import com.drarelio.doctorservice.doctor.recommend.RecommendActivity;
import com.drarelio.doctorservice.livedatas.LiveDataBus;
import com.drarelio.doctorservice.major.adapter.DoctorListAdapter;
import com.drarelio.doctorservice.major.adapter.HealthDoctorListAdapter;
import com.drarelio.doctorservice.major.msg.chat.ChatModel;
import com.socks.library.KLog;

import java.util.List;

public class DoctorListActivity extends BaseActivity<DoctorListPresenter> implements DoctorListContract.View {


    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Starts empty; initView sets it to one of two fixed titles, and getActivityTitle returns it.
     */
    private String mTitle = "";
    /**
     * One-based page counter shared by both list types; each instance shows only one of them.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Only one of the two adapters is created, chosen by isDoctor, and the other stays null.
     */
    private DoctorListAdapter mDoctorListAdapter;
    private HealthDoctorListAdapter mHealthDoctorListAdapter;
    /**
     * Sends and stores chat messages for both branches; it is detached in onDestroy.
     */
    ChatModel chatModel;


    /**
     * departmentRecommendId filters the list, and conversationId names the chat that receives the
     * chosen entry.
     */
    public static void startAction(Context context, boolean isDoctor, String departmentRecommendId, String conversationId) {
        Intent intent = new Intent(context, DoctorListActivity.class);
        intent.putExtra("isDoctor", isDoctor);
        intent.putExtra("departmentRecommendId", departmentRecommendId);
        intent.putExtra("conversationId", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected DoctorListPresenter createPresenter() {
        return new DoctorListPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_list;
    }

    @Override
    public void initView() {
        // If the isDoctor extra is missing, the doctor list is shown.
        boolean isDoctor = getIntent().getBooleanExtra("isDoctor", true);
        String departmentRecommendId = getIntent().getStringExtra("departmentRecommendId");
        String conversationId = getIntent().getStringExtra("conversationId");

        rcList.setLayoutManager(new LinearLayoutManager(this));
        chatModel = new ChatModel();
        if (isDoctor) {
            mTitle = "名医推荐";
            mPresenter.getRecommendDoctorList(page, pageSize, departmentRecommendId);
            mDoctorListAdapter = new DoctorListAdapter(R.layout.adapter_doctor_list);
            rcList.setAdapter(mDoctorListAdapter);
            setAdapterEmptyView(mDoctorListAdapter);
            mDoctorListAdapter.addChildClickViewIds(R.id.tv_push);
            // A tap on tv_push turns the row's record into JSON with Gson and sends it as a
            // "custom" message; nothing is stored or closed until the send reports success.
            mDoctorListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_push) {
                    RecommendListBean.DataBean.RecordBean recordBean = mDoctorListAdapter.getItem(position); //医生推荐
                    String json = new Gson().toJson(recordBean);
                    KLog.d(json);
                    chatModel.sendIMChatUserMessage(conversationId, "custom", json, new ChatModel.ChatResultListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // On success the doctor branch stores the JSON through chatModel, then
                            // closes RecommendActivity and this screen.
                            chatModel.saveLocalData(json,conversationId);
                            AppManager.getAppManager().finishActivity(RecommendActivity.class);
                            DoctorListActivity.this.finish();
                        }

                        @Override
                        public void onError(String msg) {
                            // On failure the screen stays open and shows only the message text, so
                            // the user can tap again.
                            ToastUtils.showToast(msg);
                        }
                    });
                }
            });
        } else {
            mTitle = "健康管家推荐";
            // The same departmentRecommendId extra is passed on as the health list's
            // serviceTypeId.
            mPresenter.getHealthDoctorList(page, pageSize, departmentRecommendId);
            mHealthDoctorListAdapter = new HealthDoctorListAdapter(R.layout.adapter_doctor_list);
            rcList.setAdapter(mHealthDoctorListAdapter);
            setAdapterEmptyView(mHealthDoctorListAdapter);
            mHealthDoctorListAdapter.addChildClickViewIds(R.id.tv_push);
            mHealthDoctorListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.tv_push) {
                    HealthDoctorListBean.DataBean.RecordBean recordBean = mHealthDoctorListAdapter.getItem(position); //医生推荐
                    String json = new Gson().toJson(recordBean);
                    KLog.d(json);
                    chatModel.sendIMChatUserMessage(conversationId, "custom", json, new ChatModel.ChatResultListener() {
                        @Override
                        public void onSuccess(String msg) {
                            // The health branch stores its own local copy: a text message holding
                            // the JSON, marked SUCCESS so it is saved as already sent, then saved
                            // through the chat manager.
                            EMMessage message = EMMessage.createTxtSendMessage(json, conversationId);
                            message.setStatus(EMMessage.Status.SUCCESS);
                            EMClient.getInstance().chatManager().saveMessage(message);
                            // Tells observers of the "message_change" channel that the local
                            // messages changed.
                            LiveDataBus.get().with("message_change").postValue(new EaseEvent("message_change", EaseEvent.TYPE.MESSAGE));
                            AppManager.getAppManager().finishActivity(RecommendActivity.class);
                            DoctorListActivity.this.finish();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
                }
            });
        }
        // Both listeners use the isDoctor and departmentRecommendId values captured in initView,
        // so the branch cannot change after creation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (isDoctor) {
                    mPresenter.getRecommendDoctorList(page, pageSize, departmentRecommendId);
                } else {
                    mPresenter.getHealthDoctorList(page, pageSize, departmentRecommendId);
                }
                // Closes the refresh animation after one second, whenever the response arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is increased before the request so that the response appends; onError
                // decreases it again if the request fails.
                page++;
                if (isDoctor) {
                    mPresenter.getRecommendDoctorList(page, pageSize, departmentRecommendId);
                } else {
                    mPresenter.getHealthDoctorList(page, pageSize, departmentRecommendId);
                }
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void getRecommendDoctorList(RecommendListBean bean) {
        // Same rules as the health list below: a null data object or record list turns load-more
        // off, page 1 replaces the rows and later pages append.
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<RecommendListBean.DataBean.RecordBean> recordBeanList = bean.getData().getRecord();
            if (page == 1) {
                mDoctorListAdapter.setNewInstance(recordBeanList);
            } else {
                mDoctorListAdapter.addData(recordBeanList);
            }
            // Load-more stays on while the shown count is below totalCount. For example, 20 per
            // page against a total of 30 keeps it on after page 1, and page 2 brings 30, which
            // turns it off.
            if (mDoctorListAdapter.getData().size() >= bean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getHealthDoctorList(HealthDoctorListBean bean) {
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<HealthDoctorListBean.DataBean.RecordBean> recordBeanList = bean.getData().getRecord();
            if (page == 1) {
                mHealthDoctorListAdapter.setNewInstance(recordBeanList);
            } else {
                mHealthDoctorListAdapter.addData(recordBeanList);
            }
            if (mHealthDoctorListAdapter.getData().size() >= bean.getData().getTotalCount()) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
        } else {
            refreshLayout.setEnableLoadMore(false);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // chatModel is set in initView, so the null check covers a destroy that happens before
        // initView has run.
        if (chatModel != null) {
            chatModel.detachView();
        }
    }
}
