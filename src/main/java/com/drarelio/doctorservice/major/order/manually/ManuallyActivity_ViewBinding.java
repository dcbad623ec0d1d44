/*
 * Connects ManuallyActivity's views. The constructor finds tv_save and rc_list in the activity's
 * decor view (or in a given source view) and assigns them to tvSave and rcList. It also routes
 * clicks on tv_save through a DebouncingOnClickListener to onViewClicked. unbind clears both
 * fields, detaches the listener, and throws IllegalStateException when called a second time,
 * because target is already null by then.
 */
package com.drarelio.doctorservice.major.order.manually;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class ManuallyActivity_ViewBinding implements Unbinder {
  private ManuallyActivity target;

  private View tvSaveView;

  public ManuallyActivity_ViewBinding(ManuallyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManuallyActivity_ViewBinding(final ManuallyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ManuallyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.rcList = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
