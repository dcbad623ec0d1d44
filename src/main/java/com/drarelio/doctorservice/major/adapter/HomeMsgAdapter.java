/*
 * Fills each row of a HomeMsgBean list with the bean's drawable in img_view and its name in
 * tv_content, inflating the layout id that the constructor passes straight to BaseQuickAdapter.
 */
package com.drarelio.doctorservice.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HomeMsgBean;

//工单-消息
public class HomeMsgAdapter extends BaseQuickAdapter<HomeMsgBean, BaseViewHolder> {


    public HomeMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMsgBean bean) {
        ImageView imageView = helper.getView(R.id.img_view);
        imageView.setImageDrawable(bean.getIcon());
        helper.setText(R.id.tv_content, bean.getName());
    }
}
