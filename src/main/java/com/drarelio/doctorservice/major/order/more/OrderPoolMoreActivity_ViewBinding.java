/*
 * Binds the activity's list and refresh layout fields to views found by id, and clears them again
 * on unbind.
 */
package com.drarelio.doctorservice.major.order.more;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class OrderPoolMoreActivity_ViewBinding implements Unbinder {
  private OrderPoolMoreActivity target;

  public OrderPoolMoreActivity_ViewBinding(OrderPoolMoreActivity target) {
    // The one-argument form searches the window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPoolMoreActivity_ViewBinding(OrderPoolMoreActivity target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderPoolMoreActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
