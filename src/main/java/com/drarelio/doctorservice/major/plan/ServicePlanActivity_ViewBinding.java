/*
 * Binds ServicePlanActivity's tab layout and view pager fields to the views with the matching ids
 * in the activity's window, and clears them again on unbind. Both lookups are required, so a
 * missing view or one of the wrong type fails at construction with a message naming the field.
 */
package com.drarelio.doctorservice.major.plan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class ServicePlanActivity_ViewBinding implements Unbinder {
  private ServicePlanActivity target;

  public ServicePlanActivity_ViewBinding(ServicePlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServicePlanActivity_ViewBinding(ServicePlanActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    ServicePlanActivity target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
