/*
 * Binds DiscoverFragment's tab layout and pager from its inflated view, and unbind clears both
 * references.
 */
package com.drarelio.doctorservice.major.discover;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if either id is absent or the view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
