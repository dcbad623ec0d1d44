/*
 * Binds InquiryPrepareActivity's view fields and wires the start button to onViewClicked, then
 * undoes both on unbind. Each view is looked up by id under the given root, defaulting to the
 * window's decor view, and a missing view fails construction. The button is also kept in a
 * separate field, so unbind can still remove its click listener after the activity's fields are
 * cleared.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InquiryPrepareActivity_ViewBinding implements Unbinder {
  private InquiryPrepareActivity target;

  /**
   * Holds the start button only so unbind can detach its listener.
   */
  private View view7f0900af;

  public InquiryPrepareActivity_ViewBinding(InquiryPrepareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InquiryPrepareActivity_ViewBinding(final InquiryPrepareActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patientSex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tv_conditionDescription, "field 'tvConditionDescription'", TextView.class);
    target.tvCreatedTime = Utils.findRequiredViewAsType(source, R.id.tv_createdTime, "field 'tvCreatedTime'", TextView.class);
    // Fetched untyped first so the same view can both fill btnStart and receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    view7f0900af = view;
    // The debouncing listener drops clicks that arrive in quick succession, limiting repeated
    // start-reception requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InquiryPrepareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvConditionDescription = null;
    target.tvCreatedTime = null;
    target.btnStart = null;

    // Removing the listener stops late clicks from calling onViewClicked on an activity whose view
    // fields are already null.
    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
  }
}
