/*
 * Base for the app's screens. It wraps each subclass layout in a status layout that can switch
 * between content, empty, error, loading and network-error views, and it owns the title bar,
 * presenter, view binding and loading popup. onCreate fixes the order: presenter, subclass layout,
 * binding, initView, then the title bar from getActivityTitle. A connectivity receiver is
 * registered in onResume and removed in onPause. onDestroy detaches the presenter, unbinds views
 * and removes the activity from AppManager. Touches outside a focused EditText hide the soft
 * keyboard unless that is switched off.
 */
package com.drarelio.doctorservice.base;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.drarelio.base.statuslayout.StatusLayoutManager;
import com.drarelio.base.utils.AppManager;
import com.drarelio.base.utils.NetWorkStateReceiver;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Set to this in onCreate so subclasses and inner classes have a Context at hand; it is null
     * before onCreate runs.
     */
    protected Activity mActivity;

    protected P mPresenter;
    private FrameLayout mFrameContent;
    private Unbinder bind;
    protected StatusLayoutManager mStatusLayoutManager;
    protected RelativeLayout mRaTitle;
    protected TextView mTvTitle;
    /**
     * 点击输入框以外区域时是否隐藏键盘，默认 true
     */
    private boolean mIsKeyboard = true;
    private NetWorkStateReceiver netWorkStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //用于设置状态栏的字体颜色显示
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        setContentView(R.layout.activity_base);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
        //创建p层对象
        mPresenter = createPresenter();

        mActivity = this;

        mFrameContent = findViewById(R.id.frame_content);
        mRaTitle = findViewById(R.id.rl_title);
        mTvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftFinish();
            }
        });
        // The subclass layout from getLayout becomes the content view here and is placed into
        // frame_content of the shared activity_base layout. showContent makes it the visible state
        // at start.
        mStatusLayoutManager = StatusLayoutManager.newBuilder(this)
                //把contentView替换成其他布局，
                .contentView(getLayout())
                //默认空空布局
                .emptyDataView(R.layout.activity_base_emptydata)
                //默认错误布局
                .errorView(R.layout.activity_base_error)
                //默认加载布局
                .loadingView(R.layout.activity_base_loading)
                //默认网络异常布局
                .netWorkErrorView(R.layout.activity_base_networkerror)
                .build();

        mFrameContent.addView(mStatusLayoutManager.getRootLayout());

        mStatusLayoutManager.showContent();

        //ButterKnife bind
        bind = ButterKnife.bind(this);

        //调用初始化view的方法
        initView();
        //添加
        AppManager.getAppManager().addActivity(this);
        // The title text decides whether the title bar shows at all. An empty or null title hides
        // rl_title, as with MainActivity's empty string.
        if (!TextUtils.isEmpty(getActivityTitle())) {
            mRaTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(getActivityTitle());
        } else {
            mRaTitle.setVisibility(View.GONE);
        }
    }

    public abstract String getActivityTitle();

    /**
     * Called by the title bar's left button; subclasses can override it to do something other than
     * finish.
     */
    protected void leftFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first when a view has focus and the window's soft-input mode is not
        // the hidden state. Every branch still ends in the normal back handling.
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (inputMethodManager != null && getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                super.onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏输入法键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so each tap tests focus once. isShouldHideKeyboard is true
        // only for a non-null EditText, so v is non-null whenever hideKeyboard runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (mIsKeyboard && isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 配置是否需要隐藏键盘
     */
    protected void isHideKeyboard(boolean isKeyboard) {
        this.mIsKeyboard = isKeyboard;
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // A touch counts as outside when it lies on or beyond an edge of the EditText's rectangle.
        // For example, with left 100 and width 200, right is 300, so x 350 or exactly 100 returns
        // true, while x 150 inside the vertical range returns false.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化控件
     */
    public abstract void initView();


    /**
     * 获取layout的布局
     *
     * @return layoutId
     */
    protected abstract int getLayout();

    protected abstract P createPresenter();

    public void setAdapterEmptyView(BaseQuickAdapter mAdapter) {
        View emptyView = View.inflate(mActivity, R.layout.adapter_all_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onResume() {
        // The receiver is created once and reused. Each onResume registers it and each onPause
        // unregisters it, so the two calls must stay paired.
        if (netWorkStateReceiver == null) {
            netWorkStateReceiver = new NetWorkStateReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkStateReceiver, filter);
        super.onResume();
    }

    private LoadingPopupView loadingPopup;
    private long dialogCreateTime;

    @Override
    public void showLoading() {

        // The time is stamped on every call for hideLoading to compare against; the popup itself
        // is built once and reused afterwards.
        dialogCreateTime = System.currentTimeMillis();

        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .hasShadowBg(false)
                    .asLoading("加载中");

            loadingPopup.show();
        } else {
            loadingPopup.show();
        }

    }

    @Override
    public void hideLoading() {

        if (loadingPopup != null) {

            loadingPopup.post(new Runnable() {
                @Override
                public void run() {

                    // A popup shown under 500 ms ago is kept a further full 500 ms, not just the
                    // remainder. For example, hiding at 200 ms dismisses at about 700 ms, and
                    // hiding at 800 ms dismisses at once.
                    if (System.currentTimeMillis() - dialogCreateTime < 500) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                loadingPopup.dismiss();
                            }
                        }, 500);
                    } else {
                        loadingPopup.dismiss();

                    }
                }
            });
        }
    }

    //网络加载错误
    @Override
    public void onError(String errorMsg) {
        ToastUtils.showToast(errorMsg);
    }

    @Override
    protected void onPause() {
        unregisterReceiver(netWorkStateReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImmersionBar.with(this);
        ImmersionBar.destroy(this, null);
        //释放p层对象
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
        if (bind != null) {
            //ButterKnife unbind
            bind.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
    }
}
