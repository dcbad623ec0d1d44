/*
 * Shows one paged list of a patient's records inside a tab of the client details screen.
 * newInstance stores the tab position and patient id as arguments, and initView reads them, picks
 * the adapter and request for that position, and asks for the first page. Refresh and load-more
 * change currentPage and repeat the request. The reply arrives in getWorkPage or
 * getRegisteredPage, which replace or extend the list and switch load-more on or off. currentPage
 * is shared by the listeners, the reply handlers and onError, so they rely on it still holding the
 * page just asked for.
 */
package com.drarelio.doctorservice.major.my.client.details;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.bean.MyClientInfoBean;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;
import com.drarelio.doctorservice.major.adapter.MyClientDetailsAdapter;
import com.drarelio.doctorservice.major.adapter.MyClientDetailsAdapter2;

import java.util.List;

public class MyClientDetailsFragment extends BaseFragment<MyClientDetailsPresenter> implements MyClientDetailsContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Selects the list this fragment shows: 0 for work records, anything else for registered
     * records.
     */
    private int mPosition;
    /**
     * Pages are counted from 1; a reply for page 1 replaces the list, and any other page is
     * appended.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private String mPatientId;
    /**
     * Only the adapter for this fragment's position is created, and the other stays null, which
     * the reply handlers check.
     */
    private MyClientDetailsAdapter mMyClientWork;
    private MyClientDetailsAdapter2 mMyClientRegistered;

    /**
     * Keeping the position and id in arguments lets them survive when the system recreates the
     * fragment.
     */
    public static MyClientDetailsFragment newInstance(int position, String patientId) {
        MyClientDetailsFragment fragment = new MyClientDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("patientId", patientId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MyClientDetailsPresenter createPresenter() {
        return new MyClientDetailsPresenter(this);
    }

    @Override
    protected void initView() {
        mPatientId = getArguments().getString("patientId");
        mPosition = getArguments().getInt("position");


        rcList.setLayoutManager(new LinearLayoutManager(mContext));
        if (mPosition == 0) {
            mMyClientWork = new MyClientDetailsAdapter(R.layout.adapter_my_client_details);
            rcList.setAdapter(mMyClientWork);

            mPresenter.getWorkPage(currentPage, 1, mPatientId);
            setAdapterEmptyView(mMyClientWork);
        } else {
            mMyClientRegistered = new MyClientDetailsAdapter2(R.layout.adapter_my_client_details);
            rcList.setAdapter(mMyClientRegistered);

            mPresenter.getRegisteredPage(currentPage, pageSize, mPatientId);
            setAdapterEmptyView(mMyClientRegistered);
        }

    }


    @Override
    protected void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so its reply replaces the list instead of appending
                // to it.
                currentPage = 1;
                if (mPosition == 0) {
                    mPresenter.getWorkPage(currentPage, 1, mPatientId);
                } else {
                    mPresenter.getRegisteredPage(currentPage, pageSize, mPatientId);
                }
                // The spinner closes after a fixed one-second delay, not when the reply arrives.
                smartRefreshLayout.finishRefresh(1000);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so that the reply handler sees a page
                // above 1 and appends.
                currentPage++;
                if (mPosition != 0) {
                    mPresenter.getRegisteredPage(currentPage, pageSize, mPatientId);
                }
                smartRefreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_client_details;
    }


    @Override
    public void getWorkPage(MyClientWorkInfo info) {
        if (info.getData() != null && info.getData().getRecord() != null && mMyClientWork != null) {
            List<MyClientWorkInfo.DataBean.RecordBean> list = info.getData().getRecord();
            if (currentPage == 1) {
                mMyClientWork.setNewInstance(list);
            } else {
                mMyClientWork.addData(list);
            }
            if (mMyClientWork.getData().size() >= info.getData().getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getRegisteredPage(MyClientRegisterInfo info) {
        // A reply with no data or no records turns load-more off and keeps the rows already shown.
        if (info.getData() != null && info.getData().getRecord() != null && mMyClientRegistered != null) {
            List<MyClientRegisterInfo.DataBean.RecordBean> list = info.getData().getRecord();
            if (currentPage == 1) {
                mMyClientRegistered.setNewInstance(list);
            } else {
                mMyClientRegistered.addData(list);
            }
            // Load-more stays on until the shown rows reach the server's total. For example, a
            // total of 45 with pages of 20 gives 20, then 40 with load-more still on, then 45,
            // when it turns off.
            if (mMyClientRegistered.getData().size() >= info.getData().getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void getClientInfo(MyClientInfoBean bean) {

    }

    /**
     * A failed refresh or first load leaves currentPage at 1.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (currentPage > 1) {
            currentPage--;
        }
    }
}
