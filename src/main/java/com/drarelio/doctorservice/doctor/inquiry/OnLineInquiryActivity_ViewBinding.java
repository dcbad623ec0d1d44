/*
 * Binds the tab layout and pager fields of OnLineInquiryActivity by id, by default under the
 * window's decor view. unbind clears them and throws if called a second time.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class OnLineInquiryActivity_ViewBinding implements Unbinder {
  private OnLineInquiryActivity target;

  public OnLineInquiryActivity_ViewBinding(OnLineInquiryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnLineInquiryActivity_ViewBinding(OnLineInquiryActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id fails at bind time rather than on
    // first use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
  }

  @Override
  public void unbind() {
    OnLineInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
