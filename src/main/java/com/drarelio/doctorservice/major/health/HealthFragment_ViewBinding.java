/*
 * Finds HealthFragment's img view in the source layout, stores it on the fragment, and routes
 * debounced clicks to onViewClicked; unbind undoes both.
 */
package com.drarelio.doctorservice.major.health;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  private View imgClickView;

  public HealthFragment_ViewBinding(final HealthFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks R.id.img, so after construction the fragment's img field is set.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;

    // Clearing the listener stops clicks from reaching a fragment whose bindings are gone.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
  }
}
