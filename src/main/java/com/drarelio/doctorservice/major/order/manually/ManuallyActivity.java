/*
 * Shows the health measurement items for a patient's work order, lets the user fill in a value for
 * each, and submits them. initView reads patientId and workId from the Intent extras written by
 * startAction, asks the presenter for the items, and attaches a ManuallyAdapter to the
 * RecyclerView. The presenter's reply replaces the adapter contents. Tapping save turns every row
 * into a HealthDataItemBean and submits the whole list, and a successful submit closes the
 * activity through addHealthStatus.
 */
package com.drarelio.doctorservice.major.order.manually;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarelio.base.utils.ToastUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;
import com.drarelio.doctorservice.bean.HealthDataItemBean;
import com.drarelio.doctorservice.major.adapter.ManuallyAdapter;

import java.util.ArrayList;
import java.util.List;

public class ManuallyActivity extends BaseActivity<ManuallyPresenter>
        implements ManuallyContract.View {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rc_list)
    RecyclerView rcList;

    private String mPatientId,mWorkId;

    private ManuallyAdapter mManuallyAdapter;
    private List<HealthAcquisitionsBean.DataBean> mData;

    /**
     * The extra keys "patientId" and "workId" must match the keys read in initView. Otherwise both
     * ids come back null and no fetch is made.
     */
    public static void startAction(Context context , String patientId , String workId){
        Intent intent = new Intent(context,ManuallyActivity.class);
        intent.putExtra("patientId" , patientId);
        intent.putExtra("workId" , workId);
        context.startActivity(intent);
    }

    @Override
    protected ManuallyPresenter createPresenter() {
        return new ManuallyPresenter(this);
    }

    @Override
    public void initView() {
        mPatientId = getIntent().getStringExtra("patientId");
        mWorkId = getIntent().getStringExtra("workId");
        // The fetch is skipped when either id is null or empty, which leaves the list with no
        // rows.
        if (!TextUtils.isEmpty(mPatientId) && !TextUtils.isEmpty(mWorkId)){
            mPresenter.getHealthAcquisitions(mPatientId , mWorkId);
        }
        rcList.setLayoutManager(new LinearLayoutManager(mActivity));
        mManuallyAdapter = new ManuallyAdapter(R.layout.adapter_manully);
        rcList.setAdapter(mManuallyAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_manually;
    }

    @Override
    public String getActivityTitle() {
        return "健康数据测量";
    }

    /**
     * Validation is all-or-nothing. The first row with an empty measureValue shows a toast and
     * returns, so a partial list is never submitted. With zero rows the loop never runs and an
     * empty list is submitted.
     */
    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        ArrayList<HealthDataItemBean> list = new ArrayList<>();
        for (int i =0 ; i<mManuallyAdapter.getData().size() ; i++){
            HealthAcquisitionsBean.DataBean bean = mManuallyAdapter.getData().get(i);
            if (TextUtils.isEmpty(bean.getMeasureValue())){
                ToastUtils.showToast("请完善其他数据");
                return;
            }
            // Every item carries the activity's patient and work ids alongside the row's own
            // healthAcquisitionId and value.
            HealthDataItemBean healthDataItemBean = new HealthDataItemBean(bean.getHealthAcquisitionId() , bean.getMeasureValue() , mPatientId , mWorkId);
            list.add(healthDataItemBean);
        }
        mPresenter.createHealthDataItem(list);
    }

    @Override
    public void getHealthAcquisitions(HealthAcquisitionsBean bean) {
        // A null data list leaves the adapter's current rows unchanged.
        if (bean.getData() != null){
            mData = bean.getData();
            mManuallyAdapter.setNewInstance(mData);
        }
    }

    @Override
    public void addHealthStatus() {
        finish();
    }
}
