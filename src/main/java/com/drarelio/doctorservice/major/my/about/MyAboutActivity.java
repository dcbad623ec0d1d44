/*
 * Shows a static about screen whose only dynamic content is the app's version name, with no
 * presenter behind it.
 */
package com.drarelio.doctorservice.major.my.about;

import android.widget.TextView;

import butterknife.BindView;

import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;

public class MyAboutActivity extends BaseActivity {

    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    public void initView() {

        // The version text is set once, when the view is initialised.
        tvCode.setText("版本号:" + Utils.getVersionName());
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen makes no requests, so no presenter is created.
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "关于我们";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_abount;
    }
}
