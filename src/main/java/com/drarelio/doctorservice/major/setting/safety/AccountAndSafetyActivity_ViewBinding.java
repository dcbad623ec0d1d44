/*
 * Binds AccountAndSafetyActivity's view fields and clicks for ButterKnife. The constructor finds
 * each required view in the source view, stores it in the activity's field, and gives the four
 * clickable views one DebouncingOnClickListener each, which forwards the tap to onViewClicked.
 * unbind clears those fields, removes the listeners and releases the target, and it may run only
 * once. The one-argument constructor binds against the activity window's decor view.
 */
package com.drarelio.doctorservice.major.setting.safety;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

/**
 * ButterKnife binding for AccountAndSafetyActivity, written by hand since no annotation processor
 * runs. The four clickable views all go to onViewClicked.
 */
public class AccountAndSafetyActivity_ViewBinding implements Unbinder {
    private AccountAndSafetyActivity target;

    /**
     * Kept so that unbind can remove the same four listeners. tvCode appears here as well as in
     * its field.
     */
    private View[] clickViews;

    public AccountAndSafetyActivity_ViewBinding(AccountAndSafetyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountAndSafetyActivity_ViewBinding(final AccountAndSafetyActivity target, View source) {
        this.target = target;

        target.edOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_old_pwd, "field 'edOldPwd'", EditText.class);
        target.edNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_pwd, "field 'edNewPwd'", EditText.class);
        target.edConfirmPwd = Utils.findRequiredViewAsType(source, R.id.ed_confirm_pwd, "field 'edConfirmPwd'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
        // The description text is used in the error raised when the view is missing or has the
        // wrong type.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'", TextView.class);
        clickViews = new View[]{
                Utils.findRequiredView(source, R.id.btn_amend_pwd, "method 'onViewClicked'"),
                target.tvCode,
                Utils.findRequiredView(source, R.id.btn_amend_phone, "method 'onViewClicked'"),
                Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'")};
        for (View view : clickViews) {
            // DebouncingOnClickListener uses one switch shared by all instances, so a second quick
            // tap on any of the four views is dropped until that switch is re-armed.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    public void unbind() {
        AccountAndSafetyActivity target = this.target;
        // target is set to null below, so a second unbind fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edOldPwd = null;
        target.edNewPwd = null;
        target.edConfirmPwd = null;
        target.edPhone = null;
        target.edCode = null;
        target.tvCode = null;

        for (View view : clickViews) {
            // Removing the listeners drops the lambdas that refer to the activity.
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
