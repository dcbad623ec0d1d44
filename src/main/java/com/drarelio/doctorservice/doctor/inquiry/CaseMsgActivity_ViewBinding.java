/*
 * Connects CaseMsgActivity's view fields to the views in its layout and later clears them.
 * Construction looks up each id under the given root, by default the window's decor view, and
 * casts it to the field's type; it fails if any view is absent. unbind nulls every field and may
 * be called only once.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CaseMsgActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CaseMsgActivity target;

  public CaseMsgActivity_ViewBinding(CaseMsgActivity target) {
    // Without an explicit root, the lookups search the activity's whole window view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CaseMsgActivity_ViewBinding(CaseMsgActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name goes into that error message.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patientSex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patientAge, "field 'tvPatientAge'", TextView.class);
    target.tvAllergiesDescription = Utils.findRequiredViewAsType(source, R.id.tv_allergiesDescription, "field 'tvAllergiesDescription'", TextView.class);
    target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tv_conditionDescription, "field 'tvConditionDescription'", TextView.class);
    target.tvMedicalHistoryDescription = Utils.findRequiredViewAsType(source, R.id.tv_medicalHistoryDescription, "field 'tvMedicalHistoryDescription'", TextView.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CaseMsgActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.rcList = null;
    target.imgHead = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvAllergiesDescription = null;
    target.tvConditionDescription = null;
    target.tvMedicalHistoryDescription = null;
    target.llImg = null;
  }
}
