/*
 * Binds to-do work orders. Each row shows the patient avatar, a line of name, sex and age, and the
 * work name. The reception button is hidden when the global role is "3".
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.WorkOrderRegulateBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 待办列表适配器
 */
public class HomeBacklogListAdapter extends BaseQuickAdapter<WorkOrderRegulateBean.DataBean.RecordBean, BaseViewHolder> {

    public HomeBacklogListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WorkOrderRegulateBean.DataBean.RecordBean item) {

        CircleImageView imgIcon = holder.findView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl(), imgIcon);
        // Fields are joined with fixed runs of spaces, and the age is followed by "岁". For
        // example, age 30 ends the line with "30岁".
        holder.setText(R.id.tv_name, item.getPatientName()+"     "+item.getSex()+"   "+item.getAge()+"岁");
        holder.setText(R.id.tv_content, item.getWorkName());

        if (Constants.sRole.equals("3")){
            // Only hides; any other role keeps the layout's own visibility for the button.
            holder.setGone(R.id.tv_reception,true);
        }

    }
}
