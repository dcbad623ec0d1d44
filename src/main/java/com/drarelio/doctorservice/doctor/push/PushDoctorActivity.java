/*
 * Push notification screen that so far only gives the base activity its title text and layout
 * resource, leaves initView empty and returns no presenter.
 */
package com.drarelio.doctorservice.doctor.push;

import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;

/**
 * 推送页面
 */
public class PushDoctorActivity extends BaseActivity {
    @Override
    public void initView() {

    }

    @Override
    public String getActivityTitle() {
        return "推送";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_push_doctor;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
