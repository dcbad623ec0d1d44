/*
 * A settings screen that lists eight fixed entries and sends each tap to another screen, a web
 * page, an update check or a logout confirmation, choosing by the entry's display name. The update
 * check goes through SettingPresenter, which answers asynchronously through getAppUpdate. That
 * callback compares the server's version with the installed one, marks the update row when the
 * server's is newer, and shows a dialog or toast only if the user started the check. Any download
 * manager the update dialog hands back is resumed in onResume and cancelled in onDestroy.
 */
package com.drarelio.doctorservice.major.setting;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.UpdateDialog;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.bean.MyListBean;
import com.drarelio.doctorservice.bean.UpdateBean;
import com.drarelio.doctorservice.major.account.SwitchAccountActivity;
import com.drarelio.doctorservice.major.adapter.MySettingAdapter;
import com.drarelio.doctorservice.major.download.AppDownloadManager;
import com.drarelio.doctorservice.major.my.about.MyAboutActivity;
import com.drarelio.doctorservice.major.setting.safety.AccountAndSafetyActivity;
import com.drarelio.doctorservice.major.user.UserInfoActivity;
import com.drarelio.doctorservice.major.web.BaseWebViewActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View {
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private MySettingAdapter mMyAdapter;
    /**
     * Set only by tapping the update row and never cleared; while it is false, getAppUpdate only
     * relabels the row and shows no dialog or toast.
     */
    private boolean isClickUpdate = false;
    /**
     * Supplied by the update dialog once an update starts; the activity owns it so its lifecycle
     * hooks can resume or stop the download.
     */
    private AppDownloadManager mDownloadManager;


    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    public void initView() {
        rcList.setLayoutManager(new LinearLayoutManager(this));
        mMyAdapter = new MySettingAdapter(R.layout.adapter_my_setting);
        rcList.setAdapter(mMyAdapter);
        ArrayList<MyListBean> list = new ArrayList<>();
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item1), "个人信息"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item2), "账户安全"));
        // This entry must stay third: getAppUpdate updates it through the fixed index 2.
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item3), "检查更新", "最新版"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item4), "用户协议"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting_item5), "隐私政策"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_qiehuan), "切换角色"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_about), "关于我们"));
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_logout), "退出登录"));
        mMyAdapter.setNewInstance(list);
        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MyListBean listBean = mMyAdapter.getItem(position);
                // Taps are routed by the display string, so each label here must match its list
                // entry exactly; changing a label in one place alone silently disables that row.
                switch (listBean.getName()) {
                    case "个人信息":
                        UserInfoActivity.startAction(mActivity);
                        break;
                    case "账户安全":

                        startActivity(new Intent(mActivity, AccountAndSafetyActivity.class));
                        break;
                    case "检查更新":
                        isClickUpdate = true;
                        // Only the request is sent here; the result comes back later through
                        // getAppUpdate.
                        mPresenter.getAppUpgrade();
                        break;
                    case "反馈与帮助":
                        break;
                    case "用户协议":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议");
                        break;
                    case "隐私政策":
                        BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY, "隐私协议");
                        break;
                    case "切换角色":
                        startActivity(new Intent(mActivity, SwitchAccountActivity.class));
                        break;
                    case "关于我们":
                        startActivity(new Intent(mActivity, MyAboutActivity.class));
                        break;
                    case "退出登录":
                        DialogUtils.getInstance().showConfirmDialog(mActivity,"",
                                "确定退出当前登录账号吗?","取消","确定", new OnConfirmListener() {

                                    @Override
                                    public void onConfirm() {
                                        // Logout runs only on confirm; cancelling just closes the
                                        // dialog.
                                        Constants.LoginOut();
                                    }
                                });
                        break;
                }
            }
        });

    }

    @Override
    public void getAppUpdate(UpdateBean bean) {
        if (bean.getData() != null) {
            // A positive comparison of the server's version against the installed one counts as an
            // available update; zero or negative falls through to the "latest version" branch.
            if (Utils.VersionComparison(bean.getData().getAppVersion(), Utils.getVersionName()) > 0) {
                if (mMyAdapter != null) {
                    // Index 2 is the "检查更新" row built in initView, so its hint changes without
                    // rebuilding the list.
                    mMyAdapter.getItem(2).setHint("检测到最新版本");
                    mMyAdapter.notifyItemChanged(2);
                }

                if (isClickUpdate) {
                    // Neither an outside touch nor the back button closes the update dialog, so
                    // the user has to use its own controls.
                    new XPopup.Builder(mActivity)
                            .moveUpToKeyboard(false)
                            .enableDrag(true)
                            .isDestroyOnDismiss(true)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .asCustom(new UpdateDialog(mActivity, bean, new UpdateDialog.onClickListener() {
                                @Override
                                public void onUpdateClickListener(AppDownloadManager manager) {
                                    // Keeps the manager that the dialog started so that onResume
                                    // and onDestroy can reach it.
                                    mDownloadManager = manager;
                                }
                            })).show();
                }


            } else {
                if (isClickUpdate)
                    ToastUtils.showToast("已是最新版本");
            }
        } else {
            // A response with no data is treated the same as being up to date.
            if (isClickUpdate)
                ToastUtils.showToast("已是最新版本");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDownloadManager != null) {
            // Resumes any download when the user comes back to this screen.
            mDownloadManager.resume();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels and pauses the download, then drops the reference, so a later onResume has
        // nothing to resume.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
            mDownloadManager.onPause();
            mDownloadManager = null;
        }
    }

    @Override
    public String getActivityTitle() {
        return "设置";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }
}
