/*
 * Builds the profile tab: a fixed menu list whose entries open the income, invite and settings
 * screens, plus a header with the current user's name and avatar. initView fills the list once,
 * and initListener routes taps by each entry's label text, so both must use the same strings. Each
 * onResume asks the presenter for user info. setUserInfo then writes the result into the header
 * and into shared state: static fields in Constants and the current user's avatar and nick in
 * PreferenceManager.
 */
package com.drarelio.doctorservice.major.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.MyListBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.major.adapter.MyAdapter;
import com.drarelio.doctorservice.major.my.invite.InviteShareActivity;
import com.drarelio.doctorservice.major.setting.SettingActivity;
import com.drarelio.doctorservice.major.web.MyIncomeWebActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment<MyPresenter> implements MyContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.tv_name)
    TextView tvName;
    private MyAdapter mMyAdapter;

    /**
     * Arguments are attached as an empty Bundle; nothing is read from them.
     */
    public static Fragment newInstance() {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // The adapter must be created and attached here, before initListener registers its click
        // handler on mMyAdapter.
        rcList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMyAdapter = new MyAdapter(R.layout.adapter_my);
        rcList.setAdapter(mMyAdapter);


        // Entries keep this order: income first, the optional invite entry, then settings last.
        List<MyListBean> list = new ArrayList<>();
        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_1), "我的收益"));

        // The invite entry is added only when sRole equals the nurse or the doctor role constant;
        // any other role gets a two-entry list.
        if (Constants.sRole.equals(Config.USER_NURSE))
            list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_7), "邀请赚钱"));
        else if (Constants.sRole.equals(Config.USER_DOCTOR))
            list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_7), "邀请赚钱"));

        list.add(new MyListBean(getResources().getDrawable(R.drawable.icon_my_setting), "设置"));
        // setNewInstance replaces the adapter's data with this list rather than appending to it.
        mMyAdapter.setNewInstance(list);

    }

    @Override
    protected void initListener() {

        mMyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // Routing is keyed by the label text built in initView, so changing a label there
                // without changing its case here makes that entry do nothing. A label with no
                // matching case is ignored.
                switch (mMyAdapter.getItem(position).getName()) {

                    case "我的收益":
                        MyIncomeWebActivity.actionStart(mContext);
                        break;
                    case "设置":
                        startActivity(new Intent(getActivity(), SettingActivity.class));
                        break;
                    case "邀请赚钱":
                        startActivity(new Intent(mContext, InviteShareActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user info is fetched again on every resume, not only on first display, so changes
        // made on other screens show up when the user returns to this tab.
        mPresenter.getUserInfo();
    }

    /**
     * The header's settings row opens the same SettingActivity as the settings list entry.
     */
    @OnClick(R.id.rl_setting)
    public void onViewClicked() {

        startActivity(new Intent(getActivity(), SettingActivity.class));
    }

    @Override
    public void setUserInfo(UserInfoBean bean) {
        UserInfoBean.DataBean data = bean.getData();
        // The shared field is assigned before the null check, so a response without data clears
        // Constants.mUserInfo to null.
        Constants.mUserInfo = data;
        if (data != null) {
            // The real name is stored as the nick even when it is empty, while the label below
            // falls back to the nickname.
            PreferenceManager.getInstance().setCurrentUserAvatar(bean.getData().getAvatarUrl());
            PreferenceManager.getInstance().setCurrentUserNick(bean.getData().getRealName());
            // 用户头像地址
            Constants.sUserHead = data.getAvatarUrl();

            // 优先显示真实姓名，没有则显示昵称
            if (TextUtils.isEmpty(data.getRealName())) {
                tvName.setText(data.getNickName());
                Constants.sUserName = data.getNickName();
            } else {
                tvName.setText(data.getRealName());
                Constants.sUserName = data.getRealName();
            }

            // 加载用户头像
            GlideLoader.loadHead(data.getAvatarUrl(), imgHead);
        }
    }
}
