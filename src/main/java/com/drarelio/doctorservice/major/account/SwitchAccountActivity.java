/*
 * Lists the roles the signed-in user can take and switches the app to the role that is tapped.
 * initView asks the presenter for the roles and sets up the list. The presenter later calls
 * setUserMenusRole, which fills the adapter. Tapping the current role only shows a toast. Any
 * other role is written to Constants and stored through SPUtils under the user-info name, and then
 * Constants.SwitchRole runs.
 */
package com.drarelio.doctorservice.major.account;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;
import com.drarelio.doctorservice.major.adapter.SwitchAccountAdapter;
import com.drarelio.doctorservice.utils.SPKey;

import java.util.List;

/**
 * 切换账号
 */
public class SwitchAccountActivity extends BaseActivity<SwitchAccountPresenter>
        implements SwitchAccountContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private SwitchAccountAdapter mSwitchAccountAdapter;

    @Override
    protected SwitchAccountPresenter createPresenter() {
        return new SwitchAccountPresenter(this);
    }

    @Override
    public void initView() {
        // Starts the role request before the adapter is created below. setUserMenusRole writes
        // into that adapter, so it must exist by the time the result is delivered.
        mPresenter.getUserMenusRole();
        rcList.setLayoutManager(new LinearLayoutManager(SwitchAccountActivity.this));
        mSwitchAccountAdapter = new SwitchAccountAdapter(R.layout.adapter_switch_account);
        rcList.setAdapter(mSwitchAccountAdapter);

        mSwitchAccountAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item's role is compared with the role held in Constants.sRole.
                // Choosing the role already in use changes nothing.
                if (mSwitchAccountAdapter.getData().get(position).getRole().equals(Constants.sRole)) {
                    ToastUtils.showToast("请切换其他角色");
                } else {
                    // The role and the role tag id are updated in memory first and then stored
                    // under USER_ROLE and USER_ROLE_ID. This keeps both copies in step before the
                    // switch is triggered.
                    Constants.sRole = mSwitchAccountAdapter.getData().get(position).getRole();
                    Constants.sRoleTageId = mSwitchAccountAdapter.getData().get(position).getRoleTageId();
                    SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ROLE, mSwitchAccountAdapter.getData().get(position).getRole());
                    SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ROLE_ID, mSwitchAccountAdapter.getData().get(position).getRoleTageId());
                    // All rows are rebound after the role values change and before
                    // Constants.SwitchRole is called.
                    mSwitchAccountAdapter.notifyDataSetChanged();
                    Constants.SwitchRole();
                }
            }
        });
    }

    @Override
    public void setUserMenusRole(UserMenusRoleBean userMenusRoleBean) {
        UserMenusRoleBean.DataBean dataBean = userMenusRoleBean.getData();
        // Only a non-empty role list replaces the adapter's rows. A null data object, a null list
        // or an empty list leaves the rows as they were.
        if (dataBean != null && dataBean.getRoles() != null && dataBean.getRoles().size() > 0) {
            List<UserMenusRoleBean.DataBean.RolesBean> rolesBeans = dataBean.getRoles();
            mSwitchAccountAdapter.setNewInstance(rolesBeans);
        }
    }

    @Override
    public String getActivityTitle() {
        return "切换账号";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_switch_account;
    }
}
