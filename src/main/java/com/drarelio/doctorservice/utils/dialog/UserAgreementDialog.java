/*
 * Popup with two links and two answer buttons. The links open the agreement and privacy pages in
 * BaseWebViewActivity and leave the popup open. Agree and disagree both go through answer, which
 * closes the popup and then passes the choice to the listener.
 */
package com.drarelio.doctorservice.utils.dialog;

import android.app.Activity;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.major.web.BaseWebViewActivity;

/**
 * First-run prompt to accept the user agreement and the privacy policy, both of which can be read
 * from here. The answer goes to the listener after the popup closes.
 */
public class UserAgreementDialog extends CenterPopupView {
    private final Activity mActivity;
    private final onClickListener mOnClickListener;

    public UserAgreementDialog(Activity activity, onClickListener onClickListener) {
        super(activity);
        this.mActivity = activity;
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The page is started from the activity given to the constructor; the popup stays open
        // behind it.
        findViewById(R.id.tv_agreement).setOnClickListener(v -> BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_AGREEMENT, "用户协议"));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> BaseWebViewActivity.actionStart(mActivity, WebUrl.USER_PRIVACY, "隐私政策"));
        findViewById(R.id.tv_disagree).setOnClickListener(v -> answer(false));
        findViewById(R.id.btn_agree).setOnClickListener(v -> answer(true));
    }

    /**
     * Dismissal is requested first, then the choice is reported. Each button tap leads to exactly
     * one listener call.
     */
    private void answer(boolean isAgree) {
        dismiss();
        mOnClickListener.onClick(isAgree);
    }

    public interface onClickListener {
        void onClick(boolean isAgree);
    }
}
