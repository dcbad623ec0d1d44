/*
 * Shows one consultation's patient case record. A caller opens the screen through startAction with
 * a consultation id, and initView sets up a four-column image grid and asks the presenter to load
 * the case. The presenter later calls back getCaseMsg with the parsed result, or onError on
 * failure. getCaseMsg fills the patient header, turns the allergy, condition and medical-history
 * fields into display text, and shows the attachment section only when there are attachments.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.CaseMsgBean;
import com.drarelio.doctorservice.major.adapter.CaseMsgImgAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class CaseMsgActivity extends BaseActivity<CaseMsgPresenter> implements CaseMsgContract.View{
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_patientName)
    TextView tvPatientName;
    @BindView(R.id.tv_patientSex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patientAge)
    TextView tvPatientAge;
    @BindView(R.id.tv_allergiesDescription)
    TextView tvAllergiesDescription;
    @BindView(R.id.tv_conditionDescription)
    TextView tvConditionDescription;
    @BindView(R.id.tv_medicalHistoryDescription)
    TextView tvMedicalHistoryDescription;
    @BindView(R.id.ll_img)
    LinearLayout llImg;

    /**
     * Created once in initView and reused; getCaseMsg replaces its items with the attachment list.
     */
    private CaseMsgImgAdapter mCaseMsgImgAdapter;

    /**
     * Open this screen through here so the id lands under the "consultationId" extra key that
     * initView reads; any other key leaves the screen without a request.
     */
    public static void startAction(Activity activity, String consultationId){
        Intent intent=new Intent(activity,CaseMsgActivity.class);
        intent.putExtra("consultationId",consultationId);
        activity.startActivity(intent);
    }

    @Override
    protected CaseMsgPresenter createPresenter() {
        return new CaseMsgPresenter(this);
    }

    @Override
    public void initView() {
        // A missing or empty extra skips the request below, leaving the views as the layout
        // defines them.
        String consultationId = getIntent().getStringExtra("consultationId");
        // Four images per row; for example 6 attachments fill one full row and two cells of a
        // second.
        rcList.setLayoutManager(new GridLayoutManager(this, 4));
        mCaseMsgImgAdapter = new CaseMsgImgAdapter(R.layout.adapter_case_img);
        rcList.setAdapter(mCaseMsgImgAdapter);
        if (!TextUtils.isEmpty(consultationId)) {
            mPresenter.getCaseMsg(consultationId);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_case_msg;
    }

    @Override
    public String getActivityTitle() {
        return "病例信息";
    }

    @Override
    public void onError(String msg) {
        // Runs the base error handling first, then switches the status layout to its error state;
        // the presenter routes request failures here.
        super.onError(msg);
        mStatusLayoutManager.showError();
    }

    @Override
    public void getCaseMsg(CaseMsgBean caseMsgBean) {
        // A response with no data object leaves every view as it was.
        if(caseMsgBean.getData()!=null){
           CaseMsgBean.DataBean dataBean=caseMsgBean.getData();

           GlideLoader.loadHead(dataBean.getAvatarUrl(),imgHead);
           tvPatientName.setText(dataBean.getPatientName());
           tvPatientSex.setText(dataBean.getPatientSex());
           // Appending an empty string turns the age into text; a bare int passed to setText would
           // be looked up as a string resource id instead.
           tvPatientAge.setText(dataBean.getPatientAge()+"");
           // Flag set: shows the description, or "有" (present) when it is empty. Flag clear: "无"
           // (none), whatever the description holds. For example, flag true with description ""
           // gives "有".
           if(dataBean.isAllergies()){
              if(TextUtils.isEmpty(dataBean.getAllergiesDescription())){
                  tvAllergiesDescription.setText("有");
              }else{
                  tvAllergiesDescription.setText(dataBean.getAllergiesDescription());
              }
           }else{
               tvAllergiesDescription.setText("无");
           }
            // The condition has no flag, so emptiness alone decides between the text and "无".
            if(TextUtils.isEmpty(dataBean.getConditionDescription())){
                tvConditionDescription.setText("无");
            }else{
                tvConditionDescription.setText(dataBean.getConditionDescription());
            }
            // Same rule as allergies, driven by the medical-history flag.
            if(dataBean.isMedicalHistory()){
                if(TextUtils.isEmpty(dataBean.getMedicalHistoryDescription())){
                    tvMedicalHistoryDescription.setText("有");
                }else{
                    tvMedicalHistoryDescription.setText(dataBean.getMedicalHistoryDescription());
                }
            }else{
                tvMedicalHistoryDescription.setText("无");
            }
            // The heading container and the grid are hidden together when the list is null or
            // empty, so no empty section remains; a non-empty list replaces the adapter's items
            // outright.
            if(dataBean.getAttachmentList()!=null&&dataBean.getAttachmentList().size()>0){
                llImg.setVisibility(View.VISIBLE);
                rcList.setVisibility(View.VISIBLE);
                mCaseMsgImgAdapter.setNewInstance(dataBean.getAttachmentList());
            }else{
                llImg.setVisibility(View.GONE);
                rcList.setVisibility(View.GONE);
            }
        }
    }
}
