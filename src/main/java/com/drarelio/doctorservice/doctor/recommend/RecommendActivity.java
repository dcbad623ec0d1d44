/*
 * Recommendation grid that works in one of two modes chosen by the launch intent: a famous-doctor
 * list or a health-steward list. initView reads the extras, sets the title, asks the presenter for
 * that mode's data and builds only that mode's adapter. The presenter answers through
 * getDoctorList or getDiscover, which fill the matching adapter. Tapping a tile opens
 * DoctorListActivity with the mode flag, the tapped item's id and the conversation id from the
 * intent.
 */
package com.drarelio.doctorservice.doctor.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.FamousDoctorListBean;
import com.drarelio.doctorservice.bean.GetDiscoverBean;
import com.drarelio.doctorservice.doctor.list.DoctorListActivity;
import com.drarelio.doctorservice.major.adapter.HealthRecommendAdapter;
import com.drarelio.doctorservice.major.adapter.SpecialistPhysicianAdapter;

import java.util.List;

/**
 * 推荐页面
 */
public class RecommendActivity extends BaseActivity<RecommendPresenter> implements RecommendContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    /**
     * Mode flag from the intent; it is false when the extra is absent, which gives the
     * health-steward mode.
     */
    private boolean isDoctor;
    private SpecialistPhysicianAdapter mSpecialistPhysicianAdapter;
    /**
     * Empty until initView picks a mode, so the chosen title shows only if the base class reads it
     * after initView has run.
     */
    private String mTitle = "";
    private HealthRecommendAdapter healthRecommendAdapter;

    /**
     * The extra keys "isDoctor" and "ConversationId" must match the keys read back in initView.
     */
    public static void startAction(Context context, boolean isDoctor, String conversationId) {
        Intent intent = new Intent(context, RecommendActivity.class);
        intent.putExtra("isDoctor", isDoctor);
        intent.putExtra("ConversationId", conversationId);
        context.startActivity(intent);
    }

    @Override
    public String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter(this);
    }

    @Override
    public void initView() {
        // The conversation id is not used on this screen; it is captured by the click listeners
        // and passed on to DoctorListActivity.
        isDoctor = getIntent().getBooleanExtra("isDoctor", false);
        String conversationId = getIntent().getStringExtra("ConversationId");
        // Two tiles per row in both modes.
        rcList.setLayoutManager(new GridLayoutManager(mActivity, 2));
        if (isDoctor) {
            mTitle = "名医推荐";
            // The request is sent before the adapter exists, so the callback null-checks the
            // adapter before filling it.
            mPresenter.getDoctorList();
            // Both modes use the same item layout; only the adapter class and the bean type
            // differ.
            mSpecialistPhysicianAdapter = new SpecialistPhysicianAdapter(R.layout.adapter_specialist_physician);
            rcList.setAdapter(mSpecialistPhysicianAdapter);
            mSpecialistPhysicianAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // getItem reads the tapped row from the adapter's current list, and the
                    // department recommend id is passed as the list filter for doctor mode.
                    DoctorListActivity.startAction(mActivity, isDoctor, mSpecialistPhysicianAdapter.getItem(position).getDepartmentRecommendId(), conversationId);
                }
            });
        } else {
            mTitle = "健康管家推荐";
            mPresenter.setDiscover();
            healthRecommendAdapter = new HealthRecommendAdapter(R.layout.adapter_specialist_physician);
            rcList.setAdapter(healthRecommendAdapter);
            healthRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // In steward mode the dictionary id is passed in the same argument slot as the
                    // department id above, and isDoctor tells DoctorListActivity which kind of id
                    // it is.
                    DoctorListActivity.startAction(mActivity, isDoctor, healthRecommendAdapter.getItem(position).getDictionaryId(), conversationId);
                }
            });
        }
    }

    @Override
    public void getDoctorList(FamousDoctorListBean data) {
        // A response with a null list leaves the grid as it was; an empty list clears it.
        if (data.getData() != null) {
            List<FamousDoctorListBean.DataBean> doctorList = data.getData();
            // Only one adapter is built per launch, so a result for the other mode is dropped
            // here.
            if (mSpecialistPhysicianAdapter != null) {
                // setNewInstance swaps in this list as the adapter's data and redraws, replacing
                // any earlier rows.
                mSpecialistPhysicianAdapter.setNewInstance(doctorList);
            }
        }
    }

    @Override
    public void getDiscover(GetDiscoverBean data) {
        if (data.getData() != null) {
            List<GetDiscoverBean.DataBean> discoverList = data.getData();
            // Null in doctor mode, so steward results are ignored there.
            if (healthRecommendAdapter != null) {
                healthRecommendAdapter.setNewInstance(discoverList);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recommend;
    }


}
