/*
 * Connects InviteShareActivity's annotated fields to views in its layout and routes taps on the
 * invite text to onViewClicked, then undoes both in unbind. Each lookup is required, so a layout
 * missing any of these ids fails during construction instead of leaving a null field. The click
 * listener is a debouncing one, which filters rapid repeat taps so they do not each start a share.
 */
package com.drarelio.doctorservice.major.my.invite;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
  private InviteShareActivity target;

  private View tvInviteView;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    View view;
    target.workOrder2 = Utils.findRequiredView(source, R.id.work_order2, "field 'workOrder2'");
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'radioButton2'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    // Kept so unbind can still detach the listener after the target's field has been cleared.
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteShareActivity target = this.target;
    // A second unbind call throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workOrder2 = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroup = null;
    target.tvInvite = null;

    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
  }
}
