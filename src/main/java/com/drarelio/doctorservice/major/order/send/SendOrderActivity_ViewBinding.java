/*
 * Connects SendOrderActivity's annotated view fields to views found by id in a layout tree, and
 * clears them later. The one-argument constructor searches the activity window's decor view, so it
 * must run after the content view is set. Each lookup fails with the given field description if
 * the id is absent or the view has another type. unbind nulls every field once and rejects a
 * second call.
 */
package com.drarelio.doctorservice.major.order.send;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendOrderActivity_ViewBinding implements Unbinder {
  private SendOrderActivity target;

  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    // Delegates with the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSax = Utils.findRequiredViewAsType(source, R.id.tv_sax, "field 'tvSax'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWorkPrice = Utils.findRequiredViewAsType(source, R.id.tv_workPrice, "field 'tvWorkPrice'", TextView.class);
    target.tvWorkName = Utils.findRequiredViewAsType(source, R.id.tv_workName, "field 'tvWorkName'", TextView.class);
    target.tvWorkTypeName = Utils.findRequiredViewAsType(source, R.id.tv_workTypeName, "field 'tvWorkTypeName'", TextView.class);
    target.tvExpectedTime = Utils.findRequiredViewAsType(source, R.id.tv_expectedTime, "field 'tvExpectedTime'", TextView.class);
    target.tvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_workAddress, "field 'tvWorkAddress'", TextView.class);
    // This field is typed as plain View, so only the view's presence is checked, not its type.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvLookPlan = Utils.findRequiredViewAsType(source, R.id.tv_look_plan, "field 'tvLookPlan'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    SendOrderActivity target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a repeated unbind
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity no longer references these views, and any later use of these
    // fields reads null.
    target.imgHead = null;
    target.tvName = null;
    target.tvSax = null;
    target.tvPhone = null;
    target.tvWorkPrice = null;
    target.tvWorkName = null;
    target.tvWorkTypeName = null;
    target.tvExpectedTime = null;
    target.tvWorkAddress = null;
    target.view = null;
    target.tvLookPlan = null;
    target.rcList = null;
    target.scrollView = null;
  }
}
