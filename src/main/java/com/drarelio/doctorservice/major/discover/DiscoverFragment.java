/*
 * Builds the Discover screen's tabs. initView asks the presenter for the category tree, and
 * getDiscover turns the children of its first entry into one DiscoverContentFragment per tab
 * inside a pager. Each child's id and value go to its fragment, and its name becomes the tab
 * title.
 */
package com.drarelio.doctorservice.major.discover;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

import java.util.List;

public class DiscoverFragment extends BaseFragment<DiscoverPresenter> implements DiscoverContract.View {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    public static Fragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_disover;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected DiscoverPresenter createPresenter() {
        return new DiscoverPresenter(this);
    }

    @Override
    protected void initView() {
        // The category request is the only work at start-up; the tabs appear only when its answer
        // arrives.
        mPresenter.setDiscover();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getDiscover(GetDiscoverBean getDiscoverBean) {
        List<GetDiscoverBean.DataBean> dataBeans = getDiscoverBean.getData();
        // Only the first top-level entry is used, and its children become the tabs. A missing or
        // empty list, or a first entry without children, leaves the pager without tabs.
        if (dataBeans != null && dataBeans.size() > 0 && dataBeans.get(0).getChildren() != null) {
            List<GetDiscoverBean.DataBean.ChildrenBean> childrenBeans = dataBeans.get(0).getChildren();
            // The child fragment manager keeps the tab fragments owned by this fragment rather
            // than its activity.
            FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getChildFragmentManager());
            for (int i = 0; i < childrenBeans.size(); i++) {
                GetDiscoverBean.DataBean.ChildrenBean childrenBean = childrenBeans.get(i);
                DiscoverContentFragment discoverContentFragment = DiscoverContentFragment.
                        newInstance(i, childrenBean.getDictionaryId(), childrenBean.getDictionaryValue());
                fsFragmentAdapter.addFragment(discoverContentFragment, childrenBean.getDictionaryName());
            }
            // ViewPageComment joins the filled adapter, the pager and the tab layout.
            new ViewPageComment(mContext, fsFragmentAdapter, viewpager, tabLayout).vpSetHomeData();
        }
    }
}
