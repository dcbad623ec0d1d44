/*
 * Binds one role tag per row for work order assignment. Each row shows the tag name as its title
 * and the assigned person's real name. The empty or filled state of receiveType and userId chooses
 * which of tv_modification, tv_confirm and img_add is shown.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.SendOrderBean;

/**
 * <pre>
 *     desc   :页面描述：工单指派当前页面
 */
public class WorkOrderAdapter extends BaseQuickAdapter<SendOrderBean.DataBean.UserRoleTagsBean, BaseViewHolder> {

    public WorkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SendOrderBean.DataBean.UserRoleTagsBean item) {

        baseViewHolder.setText(R.id.tv_title,item.getRoleTagName());
        // An empty or null name is written as an empty string so a recycled row does not keep
        // someone else's name.
        if (!TextUtils.isEmpty(item.getRealName())) {

            baseViewHolder.setText(R.id.tv_name, item.getRealName());
        } else {
            baseViewHolder.setText(R.id.tv_name, "");

        }
        // The three branches cover these cases: with no receive type but a user id, modification
        // and confirm are shown and add is hidden; with neither, only add is shown; with any
        // receive type, all three are hidden.
        if( TextUtils.isEmpty(item.getReceiveType()) &&  !TextUtils.isEmpty(item.getUserId())){
            baseViewHolder.setGone(R.id.tv_modification,false);
            baseViewHolder.setGone(R.id.tv_confirm,false);
            baseViewHolder.setGone(R.id.img_add,true);

        }else if(TextUtils.isEmpty(item.getReceiveType()) && TextUtils.isEmpty(item.getUserId())){
            baseViewHolder.setGone(R.id.tv_modification,true);
            baseViewHolder.setGone(R.id.tv_confirm,true);
            baseViewHolder.setGone(R.id.img_add,false);

        }else {
            baseViewHolder.setGone(R.id.tv_modification,true);
            baseViewHolder.setGone(R.id.tv_confirm,true);
            baseViewHolder.setGone(R.id.img_add,true);

        }




    }
}
