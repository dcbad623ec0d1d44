/*
 * Shows a screen titled "消息列表" with two tabs, "消息列表" and "系统消息". Each tab is backed by a
 * ConversationFragment created with its tab title. initView builds the adapter from the title list
 * and hands it to ViewPageComment together with the view pager and tab layout bound by id, which
 * links them. No presenter is created.
 */
package com.drarelio.doctorservice.major.msg;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.adapter.FsFragmentAdapter;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.base.weight.ViewPageComment;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.major.msg.conversation.ConversationFragment;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    AutoHeightViewPager viewpager;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: nothing in this screen issues requests itself.
        return null;
    }

    @Override
    public String getActivityTitle() {
        return "消息列表";
    }

    @Override
    public void initView() {
        ArrayList<String> tabTitle = new ArrayList<>();
        tabTitle.add("消息列表");
        tabTitle.add("系统消息");
        FsFragmentAdapter fsFragmentAdapter = new FsFragmentAdapter(getSupportFragmentManager());
        // Each title is used both as the fragment's argument and as its tab label, so tab order
        // follows list order: index 0 gets "消息列表" and index 1 gets "系统消息".
        for (int i = 0; i < tabTitle.size(); i++) {
            fsFragmentAdapter.addFragment(ConversationFragment.newInstance(tabTitle.get(i)), tabTitle.get(i));
        }
        // Called after both fragments are added, so the pager and tabs are set up with the full
        // list.
        new ViewPageComment(mActivity, fsFragmentAdapter, tabTitle, viewpager, tabLayout).vpSetHomeData();
    }
}
