/*
 * Drives one login tab, either password or SMS code, from input through server token, role check
 * and profile fetch to chat-server login and then MainActivity. The "position" argument set in
 * newInstance fixes the mode, both in initView and at submit time. Two text watchers keep
 * isInputPhone and isInputPwd in step with the fields, and the login button is enabled only when
 * both hold text. Each presenter callback starts the next request: setToken leads to
 * getUserMenusRole, setUserMenusRole to getUserInfo, and setUserInfo to loginHX. A rejected role
 * or a failed chat login calls clear() on the user preferences.
 */
package com.drarelio.doctorservice.major.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.interfaces.EaseMessageCallback;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.lxj.xpopup.XPopup;
import com.drarelio.base.utils.MD5;
import com.drarelio.base.utils.SPUtils;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.MainActivity;
import com.drarelio.doctorservice.MyApplication;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseFragment;
import com.drarelio.doctorservice.base.Config;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.base.url.WebUrl;
import com.drarelio.doctorservice.bean.GetTokenBean;
import com.drarelio.doctorservice.bean.UserInfoBean;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;
import com.drarelio.doctorservice.hx.DemoHelper;
import com.drarelio.doctorservice.major.db.DemoDbHelper;
import com.drarelio.doctorservice.major.web.BaseWebViewActivity;
import com.drarelio.doctorservice.utils.SPKey;
import com.drarelio.doctorservice.utils.dialog.LoginCodeDialog;
import com.socks.library.KLog;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {
  @BindView(R.id.ed_phone)
  EditText edPhone;
  @BindView(R.id.tv_code)
  TextView tvCode;
  @BindView(R.id.ed_pwd)
  EditText edPwd;
  @BindView(R.id.btn_login)
  Button btnLogin;
  @BindView(R.id.checkbox)
  CheckBox checkbox;
  @BindView(R.id.tv_xieyi)
  TextView tvXieyi;
  @BindView(R.id.tv_tuiyue)
  TextView tvTuiyue;
  @BindView(R.id.img_x)
  ImageView imgX;
  @BindView(R.id.img_pwd)
  ImageView imgPwd;
  @BindView(R.id.tv_pwd_name)
  TextView tvPwdName;
  @BindView(R.id.tv_phone_name)
  TextView tvPhoneName;
  @BindView(R.id.img_phone)
  ImageView imgPhone;
  /**
   * 0 for password login, 1 for code login. It is read from the arguments in initView.
   */
  private int mPosition;
  /**
   * Trimmed phone number, captured at login or when a code is requested. The code dialog's
   * callback sends it, so it must be set before initShowCodeDialog runs.
   */
  private String mPhone;
  private boolean isInputPhone = false;
  private boolean isInputPwd = false;
  /**
   * Drives the 60-second resend label on tvCode. It is replaced on each restart and cancelled in
   * onDestroy.
   */
  private CountDownTimer mCountDownTimer;//倒计时

  public LoginFragment() {
  }

  /**
   * The position travels in the arguments Bundle because the framework recreates fragments through
   * the empty constructor, and only the arguments survive that.
   */
  public static LoginFragment newInstance(int position) {
    LoginFragment fragment = new LoginFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("position", position);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter(LoginFragment.this);
  }

  @Override
  protected int getLayout() {
    return R.layout.fragment_login;
  }

  @Override
  protected void initView() {
    //软键盘
    Utils.showInput(mContext, edPhone);
    mPosition = getArguments().getInt("position");

    // Any position other than 0 takes the code branch, which also shows tvCode and switches the
    // phone field to a phone keypad.
    if (mPosition == 0) {
      tvPwdName.setText("密码");
      imgPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_pwd));
      edPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
      tvCode.setVisibility(View.GONE);
    } else {
      tvPwdName.setText("验证码");
      edPhone.setInputType(InputType.TYPE_CLASS_PHONE);
      imgPwd.setImageDrawable(getResources().getDrawable(R.drawable.icon_login_code));
      tvCode.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initListener() {
    edPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Whitespace-only input counts as empty. "  " trims to length 0, so the clear icon hides
        // and the flag is false.
        if (editable.toString().trim().length() > 0) {
          isInputPhone = true;
          imgX.setVisibility(View.VISIBLE);
        } else {
          isInputPhone = false;
          imgX.setVisibility(View.GONE);
        }
        isNextLogin();

      }
    });

    edPwd.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        if (editable.toString().trim().length() > 0) {
          isInputPwd = true;
        } else {
          isInputPwd = false;
        }
        isNextLogin();
      }
    });
  }


  /**
   * setClickable and setEnabled always change together. For example, a typed phone with a blank
   * password keeps the button disabled until a non-blank character reaches edPwd.
   */
  private void isNextLogin() {
    if (isInputPhone && isInputPwd) {
      btnLogin.setClickable(true);
      btnLogin.setEnabled(true);
    } else {
      btnLogin.setClickable(false);
      btnLogin.setEnabled(false);
    }
  }

  /**
   * Starts the resend countdown, which keeps tvCode disabled for 60 seconds.
   */
  @Override
  public void VerificationCode() {
    startCountDownTime();
  }


  @Override
  public void setToken(GetTokenBean tokenBean) {
    // The token, message and status all come from the data's extras part. Code 0 is success, and
    // any other code shows the message.
    String token = tokenBean.getData().getValue();
    String msg = tokenBean.getData().getExtras().getMsg();
    int code = tokenBean.getData().getExtras().getCode();
    if (code == 0) {
      // The user id is stored both in the static Constants.sUserId and in preferences next to the
      // token.
      Constants.sUserId = tokenBean.getData().getExtras().getUserId();
      SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.TOKEN_NAME_KEY_NAME, token);
      SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ID_NAME_KEY_NAME, tokenBean.getData().getExtras().getUserId());
      //请求权限
      mPresenter.getUserMenusRole();
    } else {
      // Text from the first "[" onward is dropped, so "Wrong password[E12]" is shown as "Wrong
      // password".
      if (msg.contains("[")) {
        ToastUtils.showToast(msg.substring(0, msg.indexOf("[")));
      } else {
        ToastUtils.showToast(msg);
      }
    }
  }


  @Override
  public void setUserInfo(UserInfoBean userInfoBean) {
    // Without data there is no chat account to log in with.
    if (userInfoBean.getData() == null) {
      return;
    }
    // The chat password comes from the fetched profile, not from what the user typed.
    String password = userInfoBean.getData().getImPassword();
    showLoading();
    if (userInfoBean.getData() != null) {
      // Avatar and nickname are stored in the chat UI's PreferenceManager before the chat login
      // starts.
      PreferenceManager.getInstance().setCurrentUserAvatar(userInfoBean.getData().getAvatarUrl());
      PreferenceManager.getInstance().setCurrentUserNick(userInfoBean.getData().getNickName());
    }
    // The profile's user id doubles as the chat account name.
    loginHX(userInfoBean.getData().getUserId(), password);
  }

  /**
   * 判断是否有权限进入应用
   *
   * @param rolesBean
   */
  @Override
  public void setUserMenusRole(UserMenusRoleBean rolesBean) {
    // Only the first role in the list is checked. Null data or an empty list ends the flow with no
    // toast.
    if (rolesBean.getData() != null) {
      if (rolesBean.getData().getRoles() != null && rolesBean.getData().getRoles().size() > 0) {
        String role = rolesBean.getData().getRoles().get(0).getRole();
        // Only the four Config roles are accepted. Their role and tag id go to Constants and
        // preferences. Any other role calls clear() on the store that setToken wrote the token
        // into.
        if (role.equals(Config.USER_NURSE) || role.equals(Config.USER_DOCTOR) || role.equals(Config.USER_STEWARD) || role.equals(Config.USER_STEWARDS_ON_DUTY)) {
          //请求用户信息
          mPresenter.getUserInfo();
          Constants.sRole = role;
          Constants.sRoleTageId = rolesBean.getData().getRoles().get(0).getRoleTageId();
          SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ROLE, role);
          SPUtils.init(SPKey.USER_INFO_SP_NAME).putString(SPKey.USER_ROLE_ID, Constants.sRoleTageId);
        } else {
          SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
          ToastUtils.showToast("暂无权限访问此系统");
        }
      }
    }
  }

  private void loginHX(String name, String pwd) {
    // DemoHelper is initialised with the application context before EMClient.login is called.
    DemoHelper.getInstance().init(MyApplication.getContext());
    // 调用sdk登陆方法登陆聊天服务器
    EMClient.getInstance().login(name, pwd, new EMCallBack() {

      @Override
      public void onSuccess() {
        // 登陆成功
        hideLoading();
        // On success, auto-login is turned on, the database is opened, conversations and groups
        // are loaded, and MainActivity is started.
        DemoHelper.getInstance().setAutoLogin(true);
        loadAllConversationsAndGroups();

        MainActivity.startAction(mContext);
      }

      @Override
      public void onProgress(int progress, String status) {
      }

      @Override
      public void onError(final int code, String error) {
        KLog.e("code=" + code + "   error" + error);
        // For error code 218 the chat client is logged out before the clear-and-toast step. Other
        // codes skip the logout and show the code and message in the toast.
        if (code == 218) {
          DemoHelper.getInstance().logout(false, new EaseMessageCallback() {

            @Override
            public void onSuccess(EMMessage message, int progress) {
              KLog.d("LoginOut  onSuccess");
            }

            @Override
            public void onError(int code, String errorMsg) {
              super.onError(code, errorMsg);
              KLog.d("LoginOut  code=" + code + "error=" + errorMsg);
            }

          });
          // Clearing the preferences and showing the toast are posted to the UI thread.
          mContext.runOnUiThread(new Runnable() {
            public void run() {
              SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
              ToastUtils.showToast( "im登录失败,请重新登录");
            }
          });

        } else {
          mContext.runOnUiThread(new Runnable() {
            public void run() {
              SPUtils.init(SPKey.USER_INFO_SP_NAME).clear();
              ToastUtils.showToast("im登录失败  code=" + code + "errorMsg= " + error);
            }
          });

        }
        // Both branches end here: the loading indicator is hidden and the chat database is closed.
        hideLoading();
        closeDb();
      }
    });
  }

  private void loadAllConversationsAndGroups() {

    // The database is opened for the current chat user before the SDK loads conversations and
    // groups.
    initDb();
    // 登陆成功，取得所有会话
    getChatManager().loadAllConversations();
    // 取得所有的群
    getGroupManager().loadAllGroups();
  }

  public void initDb() {
    DemoDbHelper.getInstance(MyApplication.getContext()).initDb(getCurrentUser());
  }

  public EMChatManager getChatManager() {
    return DemoHelper.getInstance().getEMClient().chatManager();
  }

  public EMGroupManager getGroupManager() {
    return DemoHelper.getInstance().getEMClient().groupManager();
  }

  public String getCurrentUser() {
    return DemoHelper.getInstance().getCurrentUser();
  }

  private void closeDb() {
    DemoDbHelper.getInstance(MyApplication.getContext()).closeDb();
  }

  @OnClick({R.id.btn_login, R.id.img_x, R.id.tv_code, R.id.tv_xieyi, R.id.tv_tuiyue})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_login:
        // The agreement checkbox gates every login. If it is unchecked, the method returns before
        // any field is read.
        if (!checkbox.isChecked()) {
          ToastUtils.showToast("请勾选用户协议");
          return;
        }
        mPhone = edPhone.getText().toString().trim();
        // One millisecond timestamp goes to the presenter and, in password mode, into the hash, so
        // both must use this same value.
        long time = System.currentTimeMillis();
        String codePwd = edPwd.getText().toString().trim();
        if (mPosition == 1) {
          // In code mode the second field holds the SMS code, which is sent trimmed and unhashed.
          mPresenter.getCodeToken(mPhone, codePwd, time);
        } else {
          //密码MD5后拼接时间戳，再次MD5
          String pwd1 = MD5.encrypt2MD5(codePwd);
          String pwd = MD5.encrypt2MD5(pwd1 + time);
          mPresenter.getToken(mPhone, pwd, time);
        }
        break;
      case R.id.img_x:
        edPhone.setText("");
        break;
      case R.id.tv_code:
        mPhone = edPhone.getText().toString().trim();
        // The phone is checked before the image-code dialog opens, and mPhone keeps the value for
        // the dialog's callback.
        if (!Utils.isPhoneNumberValid(mPhone)) {
          ToastUtils.showToast("请输入正确的手机号");
          return;
        }
        initShowCodeDialog();
        break;
      case R.id.tv_xieyi:
        BaseWebViewActivity.actionStart(mContext, WebUrl.USER_AGREEMENT, "用户协议");
        break;
      case R.id.tv_tuiyue:
        BaseWebViewActivity.actionStart(mContext, WebUrl.USER_PRIVACY, "隐私政策");
        break;
    }
  }

  /**
   * 倒计时
   */
  private void startCountDownTime() {
    // Cancelling the earlier timer keeps two timers from writing to tvCode at once.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
      mCountDownTimer = null;
    }
    mCountDownTimer = new CountDownTimer(60000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Whole seconds left are truncated, so 59400 ms shows as 59.
        final String str = String.valueOf(millisUntilFinished / 1000);
        // The null checks make a tick or finish that arrives after tvCode is cleared do nothing.
        if (tvCode != null) {
          tvCode.setText("重新获取(" + str + ")");

          tvCode.setClickable(false);
          tvCode.setEnabled(false);
        }
      }

      @Override
      public void onFinish() {
        // When the 60 seconds end, the label drops the count and tvCode becomes clickable again.
        if (tvCode != null) {
          tvCode.setText("重新获取");
          tvCode.setClickable(true);
          tvCode.setEnabled(true);

        }
      }
    };
    mCountDownTimer.start();
  }

  private void initShowCodeDialog() {
    new XPopup.Builder(mContext)
            .moveUpToKeyboard(true)
            .enableDrag(true)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false) //点击外部不关闭
            .asCustom(new LoginCodeDialog(mContext, mPhone, new LoginCodeDialog.onCodeListener() {
              @Override
              public void getCode(String str) {
                // An empty image code is ignored and nothing is sent.
                if (!TextUtils.isEmpty(str)) {
                  mPresenter.sendVerificationCode(str, mPhone);
                }
              }
            }))
            .show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops further ticks once the fragment is destroyed.
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
      mCountDownTimer = null;
    }
  }
}
