/*
 * Binds one evaluation result per row, writing its questionnaire name and its evaluation criteria
 * name into two text views of the layout passed to the constructor.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.EvaluativeResultBean;

public class OrderAssessAdapter extends BaseQuickAdapter<EvaluativeResultBean.DataBean.EvaluativeResultsBean, BaseViewHolder> {

    public OrderAssessAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EvaluativeResultBean.DataBean.EvaluativeResultsBean item) {

        // Both texts are set on every bind, so a recycled row always shows the current item's
        // values.
        baseViewHolder.setText(R.id.tv_questionnaireName,item.getQuestionnaireName());
        baseViewHolder.setText(R.id.tv_evaluativeCriteriaName,item.getEvaluativeCriteriaName());


    }
}
