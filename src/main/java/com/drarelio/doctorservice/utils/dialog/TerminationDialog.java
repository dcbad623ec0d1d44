/*
 * Popup that shows the refund amount it was given and asks for a reason. Confirm requires a reason
 * that is not blank after trimming; it then dismisses the popup and gives the listener the same
 * amount with the trimmed reason. Cancel only dismisses, and the listener is not called.
 */
package com.drarelio.doctorservice.utils.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;

/**
 * Termination of a work order: shows the amount to refund and asks for the reason. Confirming
 * hands both to the listener.
 */
public class TerminationDialog extends CenterPopupView {
    private final String mAmount;
    private final onConfirmListener mOnConfirmListener;

    public TerminationDialog(Activity activity, String amount, onConfirmListener onConfirmListener) {
        super(activity);
        this.mAmount = amount;
        this.mOnConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_termination;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvAmount = findViewById(R.id.tv_amount);
        EditText edReason = findViewById(R.id.ed_reason);
        // The amount is shown exactly as passed in, with no formatting.
        tvAmount.setText("退款金额: ¥ " + mAmount);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            String reason = edReason.getText().toString().trim();
            // A reason of spaces only is empty after trim; the popup stays open and shows a toast.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToast("请输入终止原因");
                return;
            }
            // Dismissal is requested before the listener runs, so the listener is called only for
            // a valid reason.
            dismiss();
            mOnConfirmListener.onConfirm(mAmount, reason);
        });
    }

    public interface onConfirmListener {
        void onConfirm(String refundAmount, String refundReason);
    }
}
