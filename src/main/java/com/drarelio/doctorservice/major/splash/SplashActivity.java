/*
 * Shows the splash layout, then after 500 ms opens the login screen or the main screen depending
 * on whether a saved token exists, and closes itself.
 */
package com.drarelio.doctorservice.major.splash;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.drarelio.base.utils.SPUtils;
import com.drarelio.doctorservice.MainActivity;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.major.login.LoginActivity;
import com.drarelio.doctorservice.utils.SPKey;

public class SplashActivity extends BaseActivity
{

    /**
     * This screen makes no requests, so it has no presenter and no title.
     */
    @Override
    protected BasePresenter createPresenter()
    {
        return null;
    }

    @Override
    public String getActivityTitle()
    {
        return null;
    }

    @Override
    protected int getLayout()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void initView()
    {

        // The Handler with no arguments runs the delayed task on the looper of the thread that
        // creates it.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                String token = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME, "");
                // A missing token reads as the "" default and leads to login. Any non-empty value
                // opens the main screen without checking it.
                if (TextUtils.isEmpty(token))
                {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
                else
                {
                    startActivity(new Intent(mActivity, MainActivity.class));
                }
                // Finishing here keeps Back on the next screen from returning to the splash.
                finish();
            }
        }, 500);
    }
}
