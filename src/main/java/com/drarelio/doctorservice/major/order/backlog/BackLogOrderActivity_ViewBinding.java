/*
 * Assigns BackLogOrderActivity's tab strip and pager from the layout and clears them on unbind.
 * Both lookups are required and type-checked, so a missing id or a wrong view class fails during
 * construction.
 */
package com.drarelio.doctorservice.major.order.backlog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class BackLogOrderActivity_ViewBinding implements Unbinder {
  private BackLogOrderActivity target;

  public BackLogOrderActivity_ViewBinding(BackLogOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BackLogOrderActivity_ViewBinding(BackLogOrderActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  /**
   * Throws if called twice, because the first call drops the target reference.
   */
  @Override
  public void unbind() {
    BackLogOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
