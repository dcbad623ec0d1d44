/*
 * Looks up MyClientActivity's list, overlay text, side index bar and its container by id and
 * assigns them to the activity's fields. unbind nulls those four fields and may be called only
 * once.
 */
package com.drarelio.doctorservice.major.my.client;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.R;

public class MyClientActivity_ViewBinding implements Unbinder {
  private MyClientActivity target;

  public MyClientActivity_ViewBinding(MyClientActivity target) {
    // When only the activity is passed, the window's decor view serves as the root for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyClientActivity_ViewBinding(MyClientActivity target, View source) {
    this.target = target;

    // Every lookup is required and type-checked, so a missing id or a view of the wrong class
    // fails during binding.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvOverlay = Utils.findRequiredViewAsType(source, R.id.tv_overlay, "field 'tvOverlay'", TextView.class);
    target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sideIndexBar, "field 'sideIndexBar'", SideIndexBar.class);
    target.rlSideIndexBar = Utils.findRequiredViewAsType(source, R.id.rl_side_index_bar, "field 'rlSideIndexBar'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyClientActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.tvOverlay = null;
    target.sideIndexBar = null;
    target.rlSideIndexBar = null;
  }
}
