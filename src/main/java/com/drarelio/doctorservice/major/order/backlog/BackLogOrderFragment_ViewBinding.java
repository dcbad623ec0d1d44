/*
 * Assigns BackLogOrderFragment's container, list and refresh layout from the fragment's root view
 * and clears them on unbind. Each lookup is required and type-checked, so the layout must hold all
 * three ids with matching view classes.
 */
package com.drarelio.doctorservice.major.order.backlog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class BackLogOrderFragment_ViewBinding implements Unbinder {
  private BackLogOrderFragment target;

  public BackLogOrderFragment_ViewBinding(BackLogOrderFragment target, View source) {
    this.target = target;

    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Throws on a second call, because the first call nulls the target.
   */
  @Override
  public void unbind() {
    BackLogOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLayout = null;
    target.rcList = null;
    target.refreshLayout = null;
  }
}
