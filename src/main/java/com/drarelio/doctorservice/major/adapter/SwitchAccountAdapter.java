/*
 * Lists the roles of the signed-in account so the user can switch between them. Every row shows
 * the same avatar and name taken from shared Constants fields. The item's role code decides the
 * label in tv_role and whether img_service marks the row as the role currently held in
 * Constants.sRole.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.Constants;
import com.drarelio.doctorservice.bean.UserMenusRoleBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class SwitchAccountAdapter extends BaseQuickAdapter<UserMenusRoleBean.DataBean.RolesBean, BaseViewHolder> {

    public SwitchAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UserMenusRoleBean.DataBean.RolesBean item) {
        CircleImageView imgHead = baseViewHolder.findView(R.id.img_head);
        // The head image and name come from Constants rather than from the item, so rows differ
        // only in role label and marker.
        GlideLoader.loadHead(Constants.sUserHead, imgHead);
        baseViewHolder.setText(R.id.txt_name, Constants.sUserName);

        // Only the row whose role equals Constants.sRole shows img_service; setVisible with false
        // makes it invisible while keeping its space in the layout.
        if (Constants.sRole.equals(item.getRole())) {
            baseViewHolder.setVisible(R.id.img_service,true);
        } else {
            baseViewHolder.setVisible(R.id.img_service,false);
        }

        // Role codes "1" through "6" each map to one fixed label; a code outside that set writes
        // no label.
        switch (item.getRole()) {
            case "1":
                baseViewHolder.setText(R.id.tv_role, "护理");

                break;
            case "2":
                baseViewHolder.setText(R.id.tv_role, "医生");

                break;
            case "3":
                baseViewHolder.setText(R.id.tv_role, "管家");

                break;
            case "4":
                baseViewHolder.setText(R.id.tv_role, "康复师");

                break;
            case "5":
                baseViewHolder.setText(R.id.tv_role, "值班管家");

                break;
            case "6":
                baseViewHolder.setText(R.id.tv_role, "聚道商");

                break;
        }


    }


}
