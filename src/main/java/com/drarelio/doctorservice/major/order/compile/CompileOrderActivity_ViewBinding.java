/*
 * Binds the views of a CompileOrderActivity layout to the activity's fields and routes clicks on
 * three of them to the activity's single onViewClicked method. The constructor looks up every id
 * under one root view. It casts each view to its field's type and stops with an exception naming
 * the field if a view is missing or has the wrong type. The three clickable views are also kept
 * here, so that unbind can detach their listeners after clearing every field. Binding happens once
 * per instance, and unbind may be called only once.
 */
package com.drarelio.doctorservice.major.order.compile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CompileOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value is how unbind detects that the bindings were
   * already cleared.
   */
  private CompileOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the next two fields.
   */
  private View tv1ClickedView;

  private View tv2ClickedView;

  private View tvFinishClickedView;

  public CompileOrderActivity_ViewBinding(CompileOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompileOrderActivity_ViewBinding(final CompileOrderActivity target, View source) {
    this.target = target;

    // Reused for each of the three clickable views, which need both a typed field and a listener
    // and so take two steps instead of one.
    View view;
    // The quoted description only appears in the exception message when the id is absent from the
    // layout.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSax = Utils.findRequiredViewAsType(source, R.id.tv_sax, "field 'tvSax'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
    target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
    target.rcAssess = Utils.findRequiredViewAsType(source, R.id.rc_assess, "field 'rcAssess'", RecyclerView.class);
    target.llAssess = Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'llAssess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
    target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
    tv1ClickedView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled; tv_1, tv_2 and tv_finish all call the same method, which must tell them apart by
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
    target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
    tv2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.llAssess1 = Utils.findRequiredViewAsType(source, R.id.ll_assess1, "field 'llAssess1'", LinearLayout.class);
    target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", TextView.class);
    target.llStartTime = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    target.rlCompleteTime = Utils.findRequiredViewAsType(source, R.id.rl_complete_time, "field 'rlCompleteTime'", RelativeLayout.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStop = Utils.findRequiredViewAsType(source, R.id.tv_stop, "field 'tvStop'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tvProductName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    target.tvEvaluativeOpinion = Utils.findRequiredViewAsType(source, R.id.tv_evaluativeOpinion, "field 'tvEvaluativeOpinion'", TextView.class);
    target.tvEvaluativeName = Utils.findRequiredViewAsType(source, R.id.tv_evaluativeName, "field 'tvEvaluativeName'", TextView.class);
    target.tvEvaluativeData = Utils.findRequiredViewAsType(source, R.id.tv_evaluativeData, "field 'tvEvaluativeData'", TextView.class);
    target.rcServerDetails = Utils.findRequiredViewAsType(source, R.id.rc_server_details, "field 'rcServerDetails'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompileOrderActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance no longer references the activity even while the field
    // nulling below runs.
    this.target = null;

    // Nulling releases the views to the activity's lifecycle; any use of these fields after unbind
    // finds null.
    target.imgHead = null;
    target.tvName = null;
    target.tvSax = null;
    target.tvPhone = null;
    target.rcList = null;
    target.tvStartTime = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.tvStopTime = null;
    target.rcAssess = null;
    target.llAssess = null;
    target.tv1 = null;
    target.tv2 = null;
    target.llLayout = null;
    target.llAssess1 = null;
    target.tvServe = null;
    target.llStartTime = null;
    target.rlCompleteTime = null;
    target.llServer = null;
    target.tvFinish = null;
    target.tvStop = null;
    target.tvProductName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvTimeName = null;
    target.tvEvaluativeOpinion = null;
    target.tvEvaluativeName = null;
    target.tvEvaluativeData = null;
    target.rcServerDetails = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the views
    // no longer keep it reachable.
    tv1ClickedView.setOnClickListener(null);
    tv1ClickedView = null;
    tv2ClickedView.setOnClickListener(null);
    tv2ClickedView = null;
    tvFinishClickedView.setOnClickListener(null);
    tvFinishClickedView = null;
  }
}
