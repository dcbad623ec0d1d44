/*
 * Shows health recommendation categories. Each row gets the dictionary name as its label and an
 * icon chosen by exact match on that name.
 */
package com.drarelio.doctorservice.major.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.GetDiscoverBean;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 健康推荐
 */
public class HealthRecommendAdapter extends BaseQuickAdapter<GetDiscoverBean.DataBean, BaseViewHolder> {

    public HealthRecommendAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetDiscoverBean.DataBean item) {
        CircleImageView imgIcon = holder.getView(R.id.img_head);

        holder.setText(R.id.tv_recommendName, item.getDictionaryName());
        // "母婴" and "重症" each have their own icon. Any other name gets icon_tuijian_manbing, so a
        // new category shows that icon until a branch is added.
        if (item.getDictionaryName().equals("母婴")){
            imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tuijian_muying));
        } else if(item.getDictionaryName().equals("重症")) {
            imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tuijian_zhongzheng));
        } else{
            imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tuijian_manbing));
        }
    }


}
