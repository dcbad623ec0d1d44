/*
 * Shows the service type name of each role list entry from the user info response in tv_name of
 * the row layout given to the constructor; nothing else in the row is set.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.UserInfoBean;

public class HomeRankAdapter extends BaseQuickAdapter<UserInfoBean.DataBean.UserGradeWorkResponsesBean.RoleListsBean, BaseViewHolder> {

    public HomeRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.DataBean.UserGradeWorkResponsesBean.RoleListsBean bean) {
        helper.setText(R.id.tv_name, bean.getServiceTypeName());
    }
}
