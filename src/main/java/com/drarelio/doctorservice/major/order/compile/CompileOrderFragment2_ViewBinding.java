/*
 * Finds each view that the fragment's bound fields need in the inflated layout, assigns it to the
 * fragment, and wires the img_time click to onViewClicked. Every lookup is required, so the layout
 * must contain every id with a matching view type. unbind undoes this once: it nulls the
 * fragment's view fields and detaches the click listener, so the fragment stops holding views from
 * a destroyed layout.
 */
package com.drarelio.doctorservice.major.order.compile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class CompileOrderFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the binding as cleared.
   */
  private CompileOrderFragment2 target;

  /**
   * Kept apart from target.imgTime so unbind can still remove the listener after that field is
   * nulled.
   */
  private View imgTimeView;

  @UiThread
  public CompileOrderFragment2_ViewBinding(final CompileOrderFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Fetched untyped first so the same view can be cast for the field and also get the click
    // listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime' and method 'onViewClicked'");
    target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
    imgTimeView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    target.radioDay = Utils.findRequiredViewAsType(source, R.id.radio_day, "field 'radioDay'", RadioButton.class);
    target.radioWeek = Utils.findRequiredViewAsType(source, R.id.radio_week, "field 'radioWeek'", RadioButton.class);
    target.radioMonth = Utils.findRequiredViewAsType(source, R.id.radio_month, "field 'radioMonth'", RadioButton.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileOrderFragment2 target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rcList = null;
    target.tvTime = null;
    target.imgTime = null;
    target.rlTime = null;
    target.radioDay = null;
    target.radioWeek = null;
    target.radioMonth = null;
    target.refreshLayout = null;

    // Uses the saved view reference because target.imgTime was already set to null above.
    imgTimeView.setOnClickListener(null);
    imgTimeView = null;
  }
}
