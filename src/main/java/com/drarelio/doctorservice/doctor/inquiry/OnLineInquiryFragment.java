/*
 * Shows one tab's page of online inquiries for the signed-in doctor, and opens the matching screen
 * when a row is tapped. The tab index comes from the arguments in initView, and every request
 * sends that index plus one as the inquiry type. onResume, pull-to-refresh and load-more each set
 * currentPage and then call the presenter. The presenter answers through getOnLineInquiry or
 * onError, and both read currentPage to decide whether to replace, append or roll back.
 * currentPage is the only paging state, and all of these paths share it.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.drarelio.doctorservice.bean.OnLineInquiryBean;
import com.drarelio.doctorservice.major.adapter.HomeInquiryMsgAdapter;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;

import java.util.List;

public class OnLineInquiryFragment extends BaseFragment<OnLineInquiryPresenter> implements OnLineInquiryContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based number of the last requested page. While it is 1, the next response replaces the
     * list instead of appending to it.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private HomeInquiryMsgAdapter mHomeInquiryMsgAdapter;
    /**
     * Zero-based tab index taken from the "position" argument in initView; requests send it plus
     * one.
     */
    private int mPosition;

    /**
     * The tab index is kept in the arguments bundle, so initView can read it back even after the
     * system recreates the fragment.
     */
    public static OnLineInquiryFragment newInstance(int position) {
        OnLineInquiryFragment fragment = new OnLineInquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected OnLineInquiryPresenter createPresenter() {
        return new OnLineInquiryPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_on_line_inquiry;
    }

    @Override
    protected void initView() {
        // Needs the fragment to have been built through newInstance, which is what puts "position"
        // into the arguments read here.
        mPosition = getArguments().getInt("position");
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mHomeInquiryMsgAdapter = new HomeInquiryMsgAdapter(R.layout.adapter_home_inquir_msg);
        rcList.setAdapter(mHomeInquiryMsgAdapter);
        setAdapterEmptyView(mHomeInquiryMsgAdapter);
    }


    @Override
    protected void initData() {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the response replaces the list. inquiryType is
        // the tab index plus one, so tab 0 asks for type 1.
        currentPage = 1;
        mPresenter.OnLineInquiry(currentPage,pageSize,mPosition+1);

    }


    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, so its response replaces every row shown.
                currentPage = 1;
                mPresenter.OnLineInquiry(currentPage, pageSize, mPosition + 1);
                // The 1000 ms delay closes the refresh animation on a timer, not when the response
                // arrives.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request so that getOnLineInquiry sees a page
                // above 1 and appends; onError steps it back if the request fails.
                currentPage++;
                mPresenter.OnLineInquiry(currentPage, pageSize, mPosition + 1);
                refreshLayout.finishLoadMore(1000);
            }
        });
        mHomeInquiryMsgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                OnLineInquiryBean.DataBean.RecordBean recordBean = mHomeInquiryMsgAdapter.getItem(position);
                // Status 2 opens InquiryPrepareActivity with the whole record; every other status
                // goes straight to the chat with the record's ids, name and avatar.
                if (recordBean.getReceptionStatus() == 2) {//未接诊
                    Intent intent = new Intent(getActivity(), InquiryPrepareActivity.class);
                    intent.putExtra("data", recordBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    // The record's customer id is used as the chat's conversation id.
                    intent.putExtra("conversationId", recordBean.getCustomerId());
                    intent.putExtra("chat_name", recordBean.getPatientName());
                    intent.putExtra("chat_avatar", recordBean.getAvatarUrl());
                    intent.putExtra("consultationId", recordBean.getConsultationId());
                    intent.putExtra("doctorId", recordBean.getDoctorId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void getOnLineInquiry(OnLineInquiryBean bean) {
        // A null data object or record list counts as no more pages, so load-more is switched off
        // and the rows already shown stay.
        if (bean.getData() != null && bean.getData().getRecord() != null) {
            List<OnLineInquiryBean.DataBean.RecordBean> recordBeanList = bean.getData().getRecord();
            if (currentPage == 1) {
                mHomeInquiryMsgAdapter.setNewInstance(recordBeanList);
            } else {
                mHomeInquiryMsgAdapter.addData(recordBeanList);
            }
            // Load-more stays on only while fewer rows are shown than totalCount. For example,
            // with totalCount 45 and 20 per page, 20 and then 40 rows keep it on, and the third
            // page brings 45, which turns it off.
            if (mHomeInquiryMsgAdapter.getData().size() >= bean.getData().getTotalCount()) {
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
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
