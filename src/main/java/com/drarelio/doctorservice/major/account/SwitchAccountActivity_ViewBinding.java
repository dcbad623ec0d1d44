/*
 * Binds the activity's rcList field to the view with id rc_list. When only the activity is given,
 * the view is looked up from the window's decor view. unbind clears that field and the stored
 * target. A second unbind call throws IllegalStateException because the target is already null.
 */
package com.drarelio.doctorservice.major.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class SwitchAccountActivity_ViewBinding implements Unbinder {
  private SwitchAccountActivity target;

  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchAccountActivity_ViewBinding(SwitchAccountActivity target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SwitchAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
