package com.drarelio.doctorservice.utils.dialog;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.major.login.LoginModel;

/**
 * Image code asked before an SMS code is sent. The image is fetched for the phone number (a tap on
 * it fetches a new one); what the user types goes to the listener on confirm.
 */
public class LoginCodeDialog extends CenterPopupView {
    private final String mPhone;
    private final onCodeListener mOnCodeListener;
    private final LoginModel mLoginModel = new LoginModel();
    private ImageView mImgCode;

    public LoginCodeDialog(Activity activity, String phone, onCodeListener onCodeListener) {
        super(activity);
        this.mPhone = phone;
        this.mOnCodeListener = onCodeListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_login_code;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mImgCode = findViewById(R.id.img_code);
        EditText edCode = findViewById(R.id.ed_code);
        mImgCode.setOnClickListener(v -> loadCode());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> close());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            close();
            mOnCodeListener.getCode(edCode.getText().toString().trim());
        });
        loadCode();
    }

    /**
     * The image comes as base64 text, with or without a "data:image/...;base64," prefix.
     */
    private void loadCode() {
        mLoginModel.getCode(mPhone, bean -> {
            String image = bean.getData().getImage();
            byte[] bytes = Base64.decode(image.substring(image.indexOf(',') + 1), Base64.DEFAULT);
            mImgCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        });
    }

    private void close() {
        mLoginModel.detachView();
        dismiss();
    }

    public interface onCodeListener {
        void getCode(String code);
    }
}
