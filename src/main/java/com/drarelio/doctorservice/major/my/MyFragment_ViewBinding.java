/*
 * Connects MyFragment's annotated fields to views in the given root and wires the settings row's
 * click to onViewClicked. unbind reverses this by nulling every field and removing the listener,
 * and it may run only once per binding.
 */
package com.drarelio.doctorservice.major.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View rlSettingView;

  /**
   * Each lookup uses a required-view helper, so a layout missing any of these ids fails here
   * rather than leaving a null field.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    // The settings row is kept in its own field so that unbind can detach its click listener after
    // the target's field is nulled.
    rlSettingView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open
    // SettingActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgHead = null;
    target.rcList = null;
    target.rlSetting = null;
    target.tvName = null;

    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
