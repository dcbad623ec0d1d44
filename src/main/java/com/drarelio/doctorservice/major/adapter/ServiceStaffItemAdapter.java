/*
 * Binds one staff member per row in the nested list of ServiceStaffAdapter, showing the avatar,
 * the real name and a combined sex-and-age line in tv_sax.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ServiceStaffBean;

import de.hdodenhof.circleimageview.CircleImageView;

public class ServiceStaffItemAdapter extends BaseQuickAdapter<ServiceStaffBean.DataBean.UserListBean.UsersBean, BaseViewHolder> {


    public ServiceStaffItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServiceStaffBean.DataBean.UserListBean.UsersBean item) {
        CircleImageView imgHead = baseViewHolder.getView(R.id.img_head);
        GlideLoader.loadHead(item.getAvatarUrl(), imgHead);

        baseViewHolder.setText(R.id.tv_name, item.getRealName());
        // With no age only the sex name is shown; with an age of 35, the line becomes the sex
        // name, a space, 35 and the 岁 suffix.
        if (TextUtils.isEmpty(item.getAge())) {
            baseViewHolder.setText(R.id.tv_sax, item.getSexName());
        } else {
            baseViewHolder.setText(R.id.tv_sax, item.getSexName() + " " + item.getAge() + "岁");
        }

    }
}
