/*
 * Hosts the online consultation lists as two tabs, text-and-image reception and video reception,
 * each an OnLineInquiryFragment created with its tab position. The screen makes no requests itself
 * and has no presenter.
 */
package com.drarelio.doctorservice.doctor.inquiry;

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

public class OnLineInquiryActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    @Override
    protected int getLayout() {
        return R.layout.activity_on_line_inquiry;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "在线问诊";
    }

    @Override
    public void initView() {
        List<WorkOrderTypeBean> tabList=new ArrayList<>();

        tabList.add(new WorkOrderTypeBean("图文接诊",""));
        tabList.add(new WorkOrderTypeBean("视频接诊",""));

        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        // The loop index is the fragment's type: 0 for the first tab and 1 for the second, so tab
        // order and fragment meaning must change together.
        for (int i = 0; i < tabList.size(); i++) {
            adapter.addFragment(OnLineInquiryFragment.newInstance(i), tabList.get(i).getName());
        }
        ViewPageComment viewPageComment = new ViewPageComment(mActivity, adapter, viewpager, tabLayout);
        viewPageComment.vpSetHomeData();
    }
}
