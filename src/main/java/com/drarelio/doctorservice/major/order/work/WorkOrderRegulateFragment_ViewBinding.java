/*
 * Connects WorkOrderRegulateFragment's time label, list and refresh layout to the views with those
 * ids under the given root. Clicks on the time label go to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The label is also kept in
 * tvTimeView so that unbind can remove the listener after setting the fragment's fields to null.
 */
package com.drarelio.doctorservice.major.order.work;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class WorkOrderRegulateFragment_ViewBinding implements Unbinder {
  private WorkOrderRegulateFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own tvTime field is set to
   * null separately.
   */
  private View tvTimeView;

  public WorkOrderRegulateFragment_ViewBinding(final WorkOrderRegulateFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderRegulateFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rcList = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment, which the anonymous listener
    // captured as the final target parameter.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
