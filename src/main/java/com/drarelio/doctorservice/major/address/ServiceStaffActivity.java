/*
 * Lets the user pick one service staff member and hands the choice back to the screen that opened
 * it. startAction opens this screen for a result with request code 100 and passes the work id,
 * user tag, level ids and type id as extras. initView reads these extras, asks
 * ServiceStaffPresenter for the list and sets up a RecyclerView of letter groups with a side index
 * bar. The presenter calls back getNurses, which fills the adapter. Tapping a person returns
 * result code 1000 with name and userId and closes the screen. The name search sends the same
 * request again with the same filters plus the typed name.
 */
package com.drarelio.doctorservice.major.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.Utils;
import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.ServiceStaffBean;
import com.drarelio.doctorservice.major.adapter.ServiceStaffAdapter;

import java.util.ArrayList;
import java.util.List;

public class ServiceStaffActivity extends BaseActivity<ServiceStaffPresenter> implements ServiceStaffContract.View {
    @BindView(R.id.rl_side_index_bar)
    FrameLayout rlSideIndexBar;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_overlay)
    TextView tvOverlay;
    @BindView(R.id.sideIndexBar)
    SideIndexBar sideIndexBar;

    /**
     * Kept as a field so scrollToSection can jump to a group by its adapter position.
     */
    private LinearLayoutManager mLayoutManager;

    private ServiceStaffAdapter mServiceStaffAdapter;

    /**
     * The four values read from the launching intent are kept so the name search in onViewClicked
     * repeats the first request with the same filters.
     */
    private String mWorkId;

    private String mUserTag;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private ArrayList<String> servicerLevelIds;

    private String servicerTypeId;
    /**
     * findNursesType is stored under the key userTag, which is the key initView reads back.
     */
    public static void startAction(Activity activity, String workId, String findNursesType,
                                   ArrayList<String> servicerLevelIds, String servicerTypeId) {
        Intent intent = new Intent(activity, ServiceStaffActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("userTag", findNursesType);
        intent.putExtra("servicerLevelIds", servicerLevelIds);
        intent.putExtra("servicerTypeId", servicerTypeId);
        activity.startActivityForResult(intent, 100);

    }

    @Override
    public String getActivityTitle() {
        return "服务人员";
    }

    @Override
    protected ServiceStaffPresenter createPresenter() {
        return new ServiceStaffPresenter(this);
    }

    @Override
    public void initView() {
        mWorkId = getIntent().getStringExtra("workId");
        mUserTag = getIntent().getStringExtra("userTag");
        servicerLevelIds = getIntent().getStringArrayListExtra("servicerLevelIds");
        servicerTypeId = getIntent().getStringExtra("servicerTypeId");
        // Without a work id no first request is made and the list stays empty. The first request
        // sends an empty string as the user name.
        if (!TextUtils.isEmpty(mWorkId)) {
            mPresenter.getNurses(mWorkId, "", mUserTag, servicerLevelIds, servicerTypeId);
        }
        mLayoutManager = new LinearLayoutManager(mActivity);
        rcList.setLayoutManager(mLayoutManager);
        mServiceStaffAdapter = new ServiceStaffAdapter(R.layout.adapter_service_staff);
        rcList.setAdapter(mServiceStaffAdapter);
        setAdapterEmptyView(mServiceStaffAdapter);
        sideIndexBar.setOverlayTextView(tvOverlay);
        sideIndexBar.setNavigationBarHeight(Utils.getNavHeight(mActivity));
        // Touching a letter on the index bar scrolls the list to the first group with that letter.
        sideIndexBar.setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
            @Override
            public void onIndexChanged(String s, int position) {
                scrollToSection(s);
            }
        });

        mServiceStaffAdapter.setOnItemClickListner(new ServiceStaffAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int position) {
                // groupPosition picks a letter group in the adapter, and position picks a person
                // inside that group's user list.
                ServiceStaffBean.DataBean.UserListBean userListBean =
                        mServiceStaffAdapter.getItem(groupPosition);
                ServiceStaffBean.DataBean.UserListBean.UsersBean usersBean = userListBean.getUsers().get(position);
                Intent intent = new Intent();
                intent.putExtra("name", usersBean.getRealName());
                intent.putExtra("userId", usersBean.getUserId());
                // The caller reads result code 1000 and the extras name and userId, so changing
                // them breaks the caller.
                setResult(1000, intent);
                finish();
            }
        });
    }

    /**
     * Searches the groups in order and compares letters without regard to case. The first match is
     * scrolled to the top with offset 0: for example, touching b jumps to a group whose alphabet
     * is B. If no group matches, the list does not move.
     */
    private void scrollToSection(String s) {
        for (int i = 0; i < mServiceStaffAdapter.getData().size(); i++) {
            ServiceStaffBean.DataBean.UserListBean userListBean = mServiceStaffAdapter.getData().get(i);
            if (s.equalsIgnoreCase(userListBean.getAlphabet())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    /**
     * 服务人员
     */
    @Override
    public void getNurses(ServiceStaffBean bean) {
        // A response without data or without a user list leaves the current list as it was.
        // Otherwise the groups replace the whole list rather than being appended.
        if (bean.getData() != null && bean.getData().getUserList() != null) {

            List<ServiceStaffBean.DataBean.UserListBean> userList = bean.getData().getUserList();

            mServiceStaffAdapter.setNewInstance(userList);
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_staff;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String name = edName.getText().toString().trim();
        // An empty or blank name does nothing, so the search cannot be used to go back to the
        // unfiltered list.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Unlike initView, this call is made even when mWorkId is empty. The field is cleared only
        // after the request is sent.
        mPresenter.getNurses(mWorkId, name, mUserTag, servicerLevelIds, servicerTypeId);
        edName.setText("");
    }
}
