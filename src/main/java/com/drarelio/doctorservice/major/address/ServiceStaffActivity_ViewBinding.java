/*
 * Connects ServiceStaffActivity's annotated fields to the views of its layout and sends taps on
 * the confirm button to onViewClicked. The one-argument constructor searches the activity's decor
 * view. Every lookup is required, so a missing or wrongly typed view fails at bind time. unbind
 * undoes all of this once: it clears the fields, removes the click listener, and throws if it is
 * called a second time.
 */
package com.drarelio.doctorservice.major.address;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.R;

public class ServiceStaffActivity_ViewBinding implements Unbinder {
  private ServiceStaffActivity target;

  /**
   * Holds the confirm button itself so unbind can still remove its click listener after tvConfirm
   * is cleared.
   */
  private View view7f090382;

  @UiThread
  public ServiceStaffActivity_ViewBinding(ServiceStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStaffActivity_ViewBinding(final ServiceStaffActivity target, View source) {
    this.target = target;

    View view;
    target.rlSideIndexBar = Utils.findRequiredViewAsType(source, R.id.rl_side_index_bar, "field 'rlSideIndexBar'", FrameLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvOverlay = Utils.findRequiredViewAsType(source, R.id.tv_overlay, "field 'tvOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sideIndexBar, "field 'sideIndexBar'", SideIndexBar.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090382 = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap starts
    // only one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStaffActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check above.
    this.target = null;

    target.rlSideIndexBar = null;
    target.rcList = null;
    target.tvOverlay = null;
    target.sideIndexBar = null;
    target.edName = null;
    target.tvConfirm = null;

    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
