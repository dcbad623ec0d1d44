/*
 * Shows a service plan as three tabbed pages: daily, weekly and monthly, in that order. Each page
 * is a fragment for the plan id given to startAction. Other screens call startAction, which stores
 * the id in the intent. initView reads it back, builds the fragments with their titles in an
 * FsFragmentAdapter and hands them to ViewPageComment with the view pager and tab layout from the
 * view binding.
 */
package com.drarelio.doctorservice.major.plan;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.major.order.compile.CompileOrderFragment2;

import java.util.ArrayList;

/**
 * 服务计划
 */
public class ServicePlanActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;


    /**
     * 启动Activity
     *
     * @param context
     * @param planId
     */
    public static void startAction(Context context, String planId) {
        Intent intent = new Intent(context, ServicePlanActivity.class);
        // The key "planId" must match the key read in initView; the parameter planId is stored
        // under it unchanged.
        intent.putExtra("planId", planId);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_service_plan;
    }


    @Override
    public void initView() {
        // Null when the activity was started without this extra; each fragment then gets a null
        // planId.
        String planId = getIntent().getStringExtra("planId");
        ArrayList<String> titleList = new ArrayList<>();
        titleList.add("日计划");
        titleList.add("周计划");
        titleList.add("月计划");
        FsFragmentAdapter adapter = new FsFragmentAdapter(getSupportFragmentManager());
        for (int i = 0; i < titleList.size(); i++) {
            // Each fragment gets its tab position (0 daily, 1 weekly, 2 monthly, following
            // titleList) and the same planId.
            CompileOrderFragment2 fragment = CompileOrderFragment2.newInstance(i, planId);
            adapter.addFragment(fragment, titleList.get(i));
        }
        new ViewPageComment(mActivity, adapter, titleList, viewpager, tabLayout).vpSetHomeData();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is built for this screen; the base class receives null.
        return null;
    }


    @Override
    public String getActivityTitle() {
        return "服务计划";
    }
}
