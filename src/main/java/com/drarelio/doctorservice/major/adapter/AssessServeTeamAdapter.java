/*
 * Binds one service-team member per row: avatar through GlideLoader.loadHead, real name, role tag
 * name, and whether the reassignment button shows. That choice combines the global Constants.sRole
 * with the order status given to the constructor, so one adapter instance serves one order status.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.CompileOrderDetailsBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户服务团队适配器
 */
public class AssessServeTeamAdapter extends BaseQuickAdapter<CompileOrderDetailsBean.DataBean.DoctorAndManagerListBean, BaseViewHolder> {

    /**
     * Order status fixed at construction; only "5", "6" and "7" matter, and only in the role "3"
     * branch.
     */
    private final String mStatus;

    public AssessServeTeamAdapter(int layoutResId, String status) {
        super(layoutResId);
        this.mStatus = status;

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CompileOrderDetailsBean.DataBean.DoctorAndManagerListBean item) {

        CircleImageView imgIcon = holder.getView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl(), imgIcon);
        holder.setText(R.id.tv_name, item.getRealName());
        holder.setText(R.id.tv_content, item.getRoleTagName());

        // 按角色、成员标记和订单状态决定是否显示改派按钮
        if (Constants.sRole.equals("3") &&item.getUserTag() != 3 &&  (mStatus.equals("5") || mStatus.equals("6") || mStatus.equals("7"))){
            // Role "3" shows the button only when the member's userTag is not 3 and the status is
            // 5, 6 or 7. For example, userTag 3 with status "6" is hidden. Each branch sets
            // visibility, so a recycled row never keeps the last member's state.
            holder.setGone(R.id.tv_reassignment, false);
        } else if (Constants.sRole.equals("5")){
            holder.setGone(R.id.tv_reassignment, false);
        } else {
            holder.setGone(R.id.tv_reassignment, true);
        }

    }
}
