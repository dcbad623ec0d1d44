/*
 * Hosts four backlog tabs, each a BackLogOrderFragment created with its own index as the position
 * argument. ViewPageComment wires the fragments to the pager and tab strip. After that wiring, the
 * activity opens the tab whose title equals the "type" intent extra.
 */
package com.drarelio.doctorservice.major.order.backlog;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;

import java.util.ArrayList;

public class BackLogOrderActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_backlog_order;
    }

    @Override
    public String getActivityTitle() {
        return "我的待办";
    }

    @Override
    public void initView() {
        // May be null; the search below then finds no match and the pager stays on its starting
        // page.
        String type = getIntent().getStringExtra("type");
        ArrayList<String> mDatas = new ArrayList<>();
        mDatas.add("会诊待办");
        mDatas.add("工单待办");
        mDatas.add("巡诊待办");
        mDatas.add("回访待办");
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < mDatas.size(); i++) {
            // The index is the fragment's only input, and the fragment loads data only at index 1,
            // the second title.
            BackLogOrderFragment fragment = BackLogOrderFragment.newInstance(i);
            adapter.addFragment(fragment, mDatas.get(i));
        }
        new ViewPageComment(mActivity, adapter, mDatas, viewpager, tabLayout).vpSetHomeData();

        for (int i = 0; i < mDatas.size(); i++) {
            // Matching is exact text on the tab title, so callers must pass one of the four titles
            // verbatim.
            if (mDatas.get(i).equals(type)) {
                viewpager.setCurrentItem(i);
                break;
            }
        }

    }
}
