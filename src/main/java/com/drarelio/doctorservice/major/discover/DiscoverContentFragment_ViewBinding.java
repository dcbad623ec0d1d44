/*
 * Binds DiscoverContentFragment's list and refresh layout from its inflated view, and unbind nulls
 * both references again.
 */
package com.drarelio.doctorservice.major.discover;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class DiscoverContentFragment_ViewBinding implements Unbinder {
  private DiscoverContentFragment target;

  public DiscoverContentFragment_ViewBinding(DiscoverContentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverContentFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.refreshLayout = null;
  }
}
