/*
 * Screen for changing the password, changing the phone number and closing the account, all driven
 * from onViewClicked. Each branch checks its fields, shows a toast on the first failure and calls
 * the presenter only when the checks pass. The presenter reports back through VerificationCode,
 * amendResult and logoutResult. Requesting an SMS code first opens LoginCodeDialog for the typed
 * number; a non-empty image code leads to sendVerificationCode, and a reported send starts a
 * 60-second countdown on the code button. The one timer is held in mCountDownTimer, which is
 * replaced on each send and cancelled in onDestroy.
 */
package com.drarelio.doctorservice.major.setting.safety;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.DialogUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.utils.dialog.LoginCodeDialog;

/**
 * 账户安全: change the password, change the phone number, close the account. The phone change and
 * the closing both need an SMS code, which is sent after the image code of LoginCodeDialog.
 */
public class AccountAndSafetyActivity extends BaseActivity<AmendPhoneAndPwdPresenter> implements AmendPhoneAndPwdContract.View {
    @BindView(R.id.ed_old_pwd)
    EditText edOldPwd;
    @BindView(R.id.ed_new_pwd)
    EditText edNewPwd;
    @BindView(R.id.ed_confirm_pwd)
    EditText edConfirmPwd;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    /**
     * Null until the first code is sent; at most one countdown is kept here, because each new one
     * cancels the one before.
     */
    private CountDownTimer mCountDownTimer;//倒计时

    @Override
    protected AmendPhoneAndPwdPresenter createPresenter() {
        return new AmendPhoneAndPwdPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account_and_safety;
    }

    @Override
    public String getActivityTitle() {
        return "账户安全";
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.btn_amend_pwd, R.id.tv_code, R.id.btn_amend_phone, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Phone and code are read for every click; the password branch does not use them.
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btn_amend_pwd:
                String oldPwd = edOldPwd.getText().toString().trim();
                String newPwd = edNewPwd.getText().toString().trim();
                // The empty check comes first, so a blank old or new password never reaches the
                // comparison with the confirm field.
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast("请输入密码");
                } else if (!newPwd.equals(edConfirmPwd.getText().toString().trim())) {
                    ToastUtils.showToast("两次输入的新密码不一致");
                } else {
                    // The new password is passed as both the new and the confirm value, because it
                    // has already been compared with edConfirmPwd above.
                    mPresenter.updateOneselfPasswords(oldPwd, newPwd, newPwd);
                }
                break;
            case R.id.tv_code:
                // The number is checked before the popup opens, because the dialog fetches its
                // image code for this phone.
                if (!Utils.isPhoneNumberValid(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                new XPopup.Builder(mActivity)
                        .moveUpToKeyboard(true)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(false) //点击外部不关闭
                        .asCustom(new LoginCodeDialog(mActivity, phone, str -> {
                            // An empty image code only closes the popup; no SMS request is made.
                            if (!TextUtils.isEmpty(str)) {
                                mPresenter.sendVerificationCode(str, phone);
                            }
                        }))
                        .show();
                break;
            case R.id.btn_amend_phone:
                // A phone change needs a valid number and a non-empty SMS code; the code's format
                // is not checked.
                if (isPhoneAndCode(phone, code)) {
                    mPresenter.updateOneselfMobile(phone, code);
                }
                break;
            case R.id.btn_logout:
                if (isPhoneAndCode(phone, code)) {
                    // The close-account request is not sent directly; it is made from the callback
                    // given to the confirm dialog.
                    DialogUtils.getInstance().showConfirmDialog(mActivity, "",
                            "注销后账号将无法再登录,确定注销吗?", "取消", "确定", () -> mPresenter.logoutMobile(phone, code));
                }
                break;
        }
    }

    /**
     * Returns false after a toast at the first failed check. The phone is checked before the code,
     * so when both are wrong only the phone message is shown.
     */
    private boolean isPhoneAndCode(String phone, String code) {
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void VerificationCode() {
        // If a new send is reported while a countdown is still running, the old timer is stopped
        // so that two timers do not write to tvCode.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        tvCode.setEnabled(false);
        // 60000 ms in 1000 ms steps. onTick shows whole seconds by integer division: 59400 ms left
        // shows 59. onFinish restores the text and enables the button again.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                tvCode.setText("重新获取");
                tvCode.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void amendResult() {
        ToastUtils.showToast("修改成功");
        // Both the password change and the phone change report here, so either one closes the
        // screen.
        finish();
    }

    @Override
    public void logoutResult() {
        ToastUtils.showToast("账号已注销");
        // Ending the session is left to Constants.LoginOut; this method does not call finish.
        Constants.LoginOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped so that no tick or finish touches tvCode after the screen is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
