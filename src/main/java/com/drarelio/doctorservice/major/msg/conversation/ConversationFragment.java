/*
 * Fragment showing one paged message list, chosen by the "name" argument. initView picks an
 * adapter from that name. onResume, pull-to-refresh and load-more all set the shared page field
 * and call initHttp, which asks the presenter for that page. Replies arrive in getConsult,
 * getOtherMsg or getWorkMsg: page 1 replaces the list, later pages are appended, and load-more
 * stays enabled only while fewer rows than totalCount are loaded. A name matching neither case
 * sets up no adapter, and initHttp then sends nothing.
 */
package com.drarelio.doctorservice.major.msg.conversation;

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
import com.drarelio.doctorservice.bean.GetWorkMsgBean;
import com.drarelio.doctorservice.bean.MsgConSultBean;
import com.drarelio.doctorservice.bean.OtherMsgBean;
import com.drarelio.doctorservice.major.adapter.MsgConsultAdapter;
import com.drarelio.doctorservice.major.adapter.MsgOtherAdapter;
import com.drarelio.doctorservice.major.adapter.MsgWorkOrderAdapter;
import com.drarelio.doctorservice.major.msg.chat.ChatActivity;

import java.util.List;

public class ConversationFragment extends BaseFragment<ConversationPresenter> implements ConversationContract.View {

    /**
     * Holds the tab name read from the arguments; initView and initHttp both switch on it by exact
     * string match.
     */
    private String mName;

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page counter shared by all requests; the result handlers read it when a reply
     * arrives to decide whether to replace or append.
     */
    private int page = 1;
    /**
     * Fixed page size sent with every request.
     */
    private int pageSize = 20;
    private MsgConsultAdapter mMsgConsultAdapter;
    private MsgWorkOrderAdapter mMsgWorkOrderAdapter;
    private MsgOtherAdapter mMsgOtherAdapter;


    /**
     * The fragment must be created here, because initView reads the name back from getArguments.
     */
    public static ConversationFragment newInstance(String name) {
        ConversationFragment fragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected ConversationPresenter createPresenter() {
        return new ConversationPresenter(this);
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mName = getArguments().getString("name");

        rcList.setLayoutManager(new LinearLayoutManager(mContext));

        // Switching on a null String throws NullPointerException, so the "name" argument must be
        // present.
        switch (mName) {
            case "消息列表":
                consultMsg();
                break;
            case "系统消息":
                otherMsg();
                break;
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, replacing the list, as pull-to-refresh does.
        page = 1;
        initHttp();
    }

    /**
     * Sets up the system-message list and requests the current page straight away; the reply
     * arrives in getOtherMsg.
     */
    private void otherMsg() {
        //系统
        mMsgOtherAdapter = new MsgOtherAdapter(R.layout.adapter_conversaion);
        rcList.setAdapter(mMsgOtherAdapter);
        setAdapterEmptyView(mMsgOtherAdapter);
        mPresenter.otherMsg(page, pageSize);

    }


    /**
     * Sets up the work-order list and requests the current page; the reply arrives in getWorkMsg.
     */
    private void workOrderMsg() {
        mMsgWorkOrderAdapter = new MsgWorkOrderAdapter(R.layout.adapter_conversaion);
        rcList.setAdapter(mMsgWorkOrderAdapter);
        setAdapterEmptyView(mMsgWorkOrderAdapter);
        mPresenter.workOrderMsg(page, pageSize);

    }

    /**
     * Only prepares the consult list; its first request comes from initHttp.
     */
    private void consultMsg() {
        mMsgConsultAdapter = new MsgConsultAdapter(R.layout.adapter_conversaion);
        rcList.setAdapter(mMsgConsultAdapter);
        setAdapterEmptyView(mMsgConsultAdapter);
        mMsgConsultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MsgConSultBean.DataBean.RecordBean item = mMsgConsultAdapter.getItem(position);
                // The row's getTo() value is passed to ChatActivity.actionStart to open the chat
                // with that party.
                ChatActivity.actionStart(mContext, item.getTo());
            }
        });

    }


    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes the result handler replace the list instead of appending to
                // it.
                page = 1;
                initHttp();
                // Ends the refresh animation after a fixed 1000 ms, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(1000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent. Example: with page 1 loaded,
                // load-more asks for page 2; if that fails, onError puts page back to 1.
                page++;
                initHttp();
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    private void initHttp() {
        // Each tab requests its own list here, on resume, refresh and load-more alike.
        switch (mName) {
            case "消息列表":
                mPresenter.consult(page, pageSize);
                break;
            case "系统消息":
                mPresenter.otherMsg(page, pageSize);
                break;
        }

    }


    @Override
    public void getConsult(MsgConSultBean bean) {
        // A missing data object or record list disables load-more and leaves the current rows as
        // they are.
        if (bean.getData() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        MsgConSultBean.DataBean data = bean.getData();
        if (data.getRecord() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        List<MsgConSultBean.DataBean.RecordBean> list = data.getRecord();
        // Page 1 replaces the adapter contents through setNewInstance; later pages are appended
        // with addData.
        if (page == 1) {
            mMsgConsultAdapter.setNewInstance(list);
        } else {
            mMsgConsultAdapter.addData(list);
        }

        // Compares loaded rows with the server total. Example: with totalCount 45 and pageSize 20,
        // counts of 20 and 40 keep load-more enabled, and 45 disables it.
        if (mMsgConsultAdapter.getData().size() >= data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void getOtherMsg(OtherMsgBean otherMsgBean) {
        // Same null guards as getConsult, applied to the system-message reply.
        if (otherMsgBean.getData() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (otherMsgBean.getData().getRecord() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        List<OtherMsgBean.DataBean.RecordBean> list = otherMsgBean.getData().getRecord();
        if (page == 1) {
            mMsgOtherAdapter.setNewInstance(list);
        } else {
            mMsgOtherAdapter.addData(list);
        }
        // Same total-count rule as getConsult, counted over the system-message adapter.
        if (mMsgOtherAdapter.getData().size() >= otherMsgBean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void getWorkMsg(GetWorkMsgBean bean) {
        // Same null guards as getConsult, applied to the work-order reply.
        if (bean.getData() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (bean.getData().getRecord() == null) {
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        List<GetWorkMsgBean.DataBean.RecordBean> list = bean.getData().getRecord();
        if (page == 1) {
            mMsgWorkOrderAdapter.setNewInstance(list);
        } else {
            mMsgWorkOrderAdapter.addData(list);
        }
        // Same total-count rule, counted over the work-order adapter.
        if (mMsgWorkOrderAdapter.getData().size() >= bean.getData().getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

    }

    @Override
    public void onError(String errorMsg) {
        // The page counter never drops below 1, so a failed first page leaves it unchanged.
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (page > 1) {
            page--;
        }
    }
}
