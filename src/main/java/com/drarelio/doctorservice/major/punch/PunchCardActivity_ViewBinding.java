/*
 * Binds PunchCardActivity's list, buttons, text views and input field to the views with matching
 * ids, and routes clicks on the punch-card and finish views to onViewClicked. Every lookup is
 * required, so a missing view or one of the wrong type fails with a message naming the field.
 * unbind nulls each bound field, detaches both click listeners and refuses a second call.
 */
package com.drarelio.doctorservice.major.punch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

public class PunchCardActivity_ViewBinding implements Unbinder {
  private PunchCardActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewPunchCard;

  private View viewFinish;

  public PunchCardActivity_ViewBinding(PunchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchCardActivity_ViewBinding(final PunchCardActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: found once, cast into the field, remembered and
    // given its listener.
    View view;
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_punch_card, "field 'btnPunchCard' and method 'onViewClicked'");
    target.btnPunchCard = Utils.castView(view, R.id.btn_punch_card, "field 'btnPunchCard'", Button.class);
    viewPunchCard = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // released, so one quick burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    // Cast to TextView, matching the field's declared type in PunchCardActivity.
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvFrequencyValue = Utils.findRequiredViewAsType(source, R.id.tv_frequencyValue, "field 'tvFrequencyValue'", TextView.class);
    target.tvFrequencyNumber = Utils.findRequiredViewAsType(source, R.id.tv_frequencyNumber, "field 'tvFrequencyNumber'", TextView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_itemName, "field 'tvItemName'", TextView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
  }

  @Override
  public void unbind() {
    PunchCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
    target.btnPunchCard = null;
    target.btnFinish = null;
    target.tvStartTime = null;
    target.tvFrequencyValue = null;
    target.tvFrequencyNumber = null;
    target.tvItemName = null;
    target.edContent = null;

    // Removing the listeners drops the references they hold to the activity through target.
    viewPunchCard.setOnClickListener(null);
    viewPunchCard = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
