/*
 * Connects the login screen's views to a LoginFragment and later releases them. The constructor
 * looks up each view by id in the given source view, casts it, and stores it in the fragment's
 * fields. Five of those views also get a debounced click listener that forwards to the fragment's
 * single onViewClicked handler, and those views are also kept in fields here. unbind may run only
 * once after construction: it clears the fragment's fields and detaches the listeners, and a
 * second call throws.
 */
package com.drarelio.doctorservice.major.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private LoginFragment target;

    /**
     * Clickable views are kept here so unbind can remove their listeners even after the fragment's
     * own fields have been nulled.
     */
    private View btnLoginClickView;
    private View tvCodeClickView;
    private View imgXClickView;
    private View tvXieyiClickView;
    private View tvTuiyueClickView;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Reused for each clickable view. Each one is found first as a plain View so the listener
        // is attached to the same instance that is then cast into the fragment field.
        View view;
        // findRequiredViewAsType throws an error naming the field when the id is missing from the
        // layout or the view has another type. A layout change therefore fails here at bind time
        // rather than as a later null.
        target.tvPhoneName = Utils.findRequiredViewAsType(source, R.id.tv_phone_name, "field 'tvPhoneName'", TextView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.imgPwd = Utils.findRequiredViewAsType(source, R.id.img_pwd, "field 'imgPwd'", ImageView.class);
        target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginClickView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still
        // pending on the main thread, so a quick double tap on login reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views share this one handler, and the fragment tells them
                // apart by the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.tvPwdName = Utils.findRequiredViewAsType(source, R.id.tv_pwd_name, "field 'tvPwdName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        tvCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_x, "field 'imgX' and method 'onViewClicked'");
        target.imgX = Utils.castView(view, R.id.img_x, "field 'imgX'", ImageView.class);
        imgXClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tvXieyi' and method 'onViewClicked'");
        target.tvXieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tvXieyi'", TextView.class);
        tvXieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tuiyue, "field 'tvTuiyue' and method 'onViewClicked'");
        target.tvTuiyue = Utils.castView(view, R.id.tv_tuiyue, "field 'tvTuiyue'", TextView.class);
        tvTuiyueClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared after the field here is
        // nulled.
        LoginFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before anything else, so any later unbind hits the check above and throws.
        this.target = null;

        target.tvPhoneName = null;
        target.imgPhone = null;
        target.edPhone = null;
        target.imgPwd = null;
        target.edPwd = null;
        target.btnLogin = null;
        target.tvPwdName = null;
        target.tvCode = null;
        target.imgX = null;
        target.checkbox = null;
        target.tvXieyi = null;
        target.tvTuiyue = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the fragment.
        btnLoginClickView.setOnClickListener(null);
        btnLoginClickView = null;
        tvCodeClickView.setOnClickListener(null);
        tvCodeClickView = null;
        imgXClickView.setOnClickListener(null);
        imgXClickView = null;
        tvXieyiClickView.setOnClickListener(null);
        tvXieyiClickView = null;
        tvTuiyueClickView.setOnClickListener(null);
        tvTuiyueClickView = null;
    }
}
