/*
 * Builds a tabbed screen of work-order lists. initView makes one WorkOrderRegulateFragment per
 * status entry, giving each its status string, and registers each with its tab title in an
 * FsFragmentAdapter. It then passes the adapter, pager and tab layout to ViewPageComment to wire
 * together. If the launching intent carries a "type" extra, the pager jumps to the tab whose title
 * equals it. No presenter is created, because the activity loads nothing itself and each fragment
 * fetches its own list.
 */
package com.drarelio.doctorservice.major.order.work;

import android.text.TextUtils;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.bean.WorkOrderTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单进度页面
 */

public class WorkOrderRegulateActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;


    @Override
    protected int getLayout() {
        return R.layout.activity_work_order_regulate;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Optional extra that is compared with the tab titles, not with status codes, so a caller
        // must pass the exact title text.
        String type = getIntent().getStringExtra("type");
        List<WorkOrderTypeBean> typeBeans = new ArrayList<>();
        // The first tab carries an empty status string, which is passed unchanged into that
        // fragment's requests.
        typeBeans.add(new WorkOrderTypeBean("全部", ""));
        typeBeans.add(new WorkOrderTypeBean("待执行", "5"));
        typeBeans.add(new WorkOrderTypeBean("已接单", "12"));
        typeBeans.add(new WorkOrderTypeBean("进行中", "7"));
        typeBeans.add(new WorkOrderTypeBean("已完成", "8"));
        typeBeans.add(new WorkOrderTypeBean("已终止", "9"));


        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < typeBeans.size(); i++) {
            fsFragmentAdapter.addFragment(WorkOrderRegulateFragment.newInstance(typeBeans.get(i).getStatus()), typeBeans.get(i).getName());
        }
        new ViewPageComment(mActivity, fsFragmentAdapter, viewpager, tabLayout).vpSetHomeData();
        // With no extra, an empty one or no matching title, the pager stays on its starting page;
        // the loop stops at the first title that matches.
        if (!TextUtils.isEmpty(type)) {
            for (int i = 0; i < typeBeans.size(); i++) {
                if (typeBeans.get(i).getName().equals(type)) {
                    viewpager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "工单管理";
    }

}
