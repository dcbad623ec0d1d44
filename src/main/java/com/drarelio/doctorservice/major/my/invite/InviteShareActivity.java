/*
 * Lets the user pick one of two radio options and share a link to a mini-program page by tapping
 * the invite text. initView seeds path and url with the first option's values and installs a
 * listener that rewrites path, url and mTitle whenever the checked button changes. onViewClicked
 * then hands the current values, with an empty fourth argument, to ShareUtils. The three fields
 * are the only state shared between the listener and the click handler, so a share always uses
 * whatever the last selection left there.
 */
package com.drarelio.doctorservice.major.my.invite;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.utils.ShareUtils;

public class InviteShareActivity extends BaseActivity {

    @BindView(R.id.radio_button1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button2)
    RadioButton radioButton2;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.work_order2)
    View workOrder2;
    /**
     * Page path sent in the share; its query holds key=1 or key=2 for the chosen option, followed
     * by the current user id.
     */
    String path = "";
    String url = "";
    /**
     * Empty until the listener handles the first option; choosing the second option sets it back
     * to empty.
     */
    private String mTitle = "";

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_share;
    }

    @Override
    public String getActivityTitle() {
        return "邀请赚钱";
    }

    @Override
    public void initView() {
        path = "/pages/welcome/welcome?key=1&id=" + Constants.sUserId;
        url = "https://files.example/common/logo-bg.png";
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first button takes the key=2 branch, including -1
                // when the group is cleared.
                if (checkedId == R.id.radio_button1) {
                    path = "/pages/welcome/welcome?key=1&id=" + Constants.sUserId;
                    url = "https://files.example/common/logo-bg.png";
                    mTitle = "我正在使用示例医生服务平台，邀请您成为合作者!";
                } else {
                    path = "/pages/welcome/welcome?key=2&id=" + Constants.sUserId;
                    url = "https://files.example/common/tjrc.png";
                    mTitle = "";
                }
            }
        });
    }


    @OnClick(R.id.tv_invite)
    public void onViewClicked() {
        ShareUtils.getInstance().shareMiniProgram(Config.sB_TERMINAL, path, mTitle, "", url);
    }
}
