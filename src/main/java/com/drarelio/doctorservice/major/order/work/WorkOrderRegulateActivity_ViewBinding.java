/*
 * Connects WorkOrderRegulateActivity's tab layout and pager fields to the views with those ids,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument one searches any given root. Utils.findRequiredViewAsType fails if a view
 * is missing or has the wrong type.
 */
package com.drarelio.doctorservice.major.order.work;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class WorkOrderRegulateActivity_ViewBinding implements Unbinder {
  private WorkOrderRegulateActivity target;

  public WorkOrderRegulateActivity_ViewBinding(WorkOrderRegulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderRegulateActivity_ViewBinding(WorkOrderRegulateActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    WorkOrderRegulateActivity target = this.target;
    // unbind may run only once; a second call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
