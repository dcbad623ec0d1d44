/*
 * Hosts the app's four-tab main screen and the in-app update flow. BaseActivity.onCreate calls
 * createPresenter before initView, so initView can ask the presenter for upgrade info right away.
 * It then copies the stored login fields into the static Constants and builds the tab bar with one
 * fragment per tab. The upgrade answer arrives through getAppUpdate, which opens an UpdateDialog.
 * When the user starts a download, the dialog hands its AppDownloadManager back, and onResume and
 * onDestroy then resume or cancel that download. The back key sends the user to the home screen
 * instead of closing this activity.
 */
package com.drarelio.doctorservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.next.easynavigation.view.EasyNavigationBar;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UpdateBean;
import com.drarelio.doctorservice.major.discover.DiscoverFragment;
import com.drarelio.doctorservice.major.download.AppDownloadManager;
import com.drarelio.doctorservice.major.health.HealthFragment;
import com.drarelio.doctorservice.major.home.HomeFragment;
import com.drarelio.doctorservice.major.my.MyFragment;
import com.drarelio.doctorservice.utils.SPKey;

import java.util.ArrayList;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {
    private EasyNavigationBar mEasyNavigationBar;
    private ArrayList<Fragment> fragments;
    /**
     * tabNames, normalIcon and selectIcon are matched by index to the fragments list below. All
     * four must keep the same length and order.
     */
    private String[] tabNames = {"首页", "时时生活", "发现", "我的"};//标签名字
    private int[] normalIcon = {R.drawable.icon_home, R.drawable.icon_health, R.drawable.icon_discover
            , R.drawable.icon_my};//标签的正常图标
    private int[] selectIcon = {R.drawable.icon_select_home, R.drawable.icon_select_health, R.drawable.icon_select_discover,
            R.drawable.icon_select_my};//标签选中的图标


    /**
     * Starts this screen from any Context with no extras, since initView reads everything it needs
     * from storage.
     */
    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void initView() {
        //App更新
        mPresenter.getAppUpgrade();
        // 对应用全局变量进行初始化
        Constants.sUserId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ID_NAME_KEY_NAME, "");
        // The user id above falls back to an empty string when missing. Token, role and role id
        // use the one-argument getString, so their missing-value result is whatever SPUtils
        // returns by default.
        Constants.sToken = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.TOKEN_NAME_KEY_NAME);
        Constants.sRole = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ROLE);
        Constants.sRoleTageId = SPUtils.init(SPKey.USER_INFO_SP_NAME).getString(SPKey.USER_ROLE_ID);
        // Nickname and avatar come from the chat library's PreferenceManager, not from the
        // user-info store read above.
        Constants.sUserName = PreferenceManager.getInstance().getCurrentUserNick();
        Constants.sUserHead = PreferenceManager.getInstance().getCurrentUserAvatar();

        mEasyNavigationBar = findViewById(R.id.navigationBar);
        fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(HealthFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(MyFragment.newInstance());

        mEasyNavigationBar.defaultSetting()                                              //开启默认配置
                .titleItems(tabNames)
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .tabTextSize(10)
                .normalTextColor(Color.parseColor("#1D1D1F"))
                .selectTextColor(Color.parseColor("#1825AA"))
                .scaleType(ImageView.ScaleType.CENTER_INSIDE)
                .navigationBackground(Color.parseColor("#ffffff"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    // Both callbacks return false for every position and add no handling of their
                    // own for selecting or reselecting a tab.
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .smoothScroll(false)//点击Tab是否左右滑动
                .canScroll(true)//ViewPager是否可以滑动
                .hintPointSize(8)//显示圆点小红点的大小
                .msgPointLeft(-5)
                .msgPointTop(1)
                .hintPointTop(-8)
                .msgPointTextSize(9)
                .msgPointSize(14)
                .centerAlignBottom(true)//中间Tab是否底部对齐
                .setMsgPointColor(Color.RED)//小圆点颜色
                .setMsgPointMoreRadius(15)
                .setMsgPointMoreWidth(25f)
                .setMsgPointMoreHeight(15f)
                .textSizeType(1)
                .build();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public String getActivityTitle() {
        return "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the launcher's home screen instead of finishing, so this activity and its
        // tab fragments stay in the task. Returning true marks the key as consumed, and any other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set only through the UpdateDialog callback, so it stays null until the user taps the update
     * button. onResume and onDestroy therefore test it for null first.
     */
    private AppDownloadManager mDownloadManager;

    @Override
    protected void onResume() {
        super.onResume();
        if (mDownloadManager != null) {
            mDownloadManager.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The download is cancelled and the field cleared, so this activity keeps no reference to
        // the manager after destruction.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
            mDownloadManager.onPause();
            mDownloadManager = null;
        }
    }


    @Override
    public void getAppUpdate(UpdateBean bean) {
        // A null data part means there is nothing to offer. The dialog opens only when
        // Utils.VersionComparison of the server's app version against the installed version name
        // returns a positive value.
        if (bean.getData() != null) {
            if (Utils.VersionComparison(bean.getData().getAppVersion(), Utils.getVersionName()) > 0) {
                // Outside touches and back presses do not dismiss it; the dialog's own buttons and
                // download completion call dismiss. With isDestroyOnDismiss, a new UpdateDialog is
                // built for each prompt.
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(new UpdateDialog(mActivity, bean, new UpdateDialog.onClickListener() {
                            @Override
                            public void onUpdateClickListener(AppDownloadManager downloadManager) {
                                // Keeping this manager is what lets onResume and onDestroy reach
                                // the running download.
                                mDownloadManager = downloadManager;
                            }
                        }))
                        .show();
            }
        }

    }
}
