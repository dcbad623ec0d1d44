/*
 * Fills each row of a MyListBean list with the bean's drawable in img_head and its name in
 * tv_name, using the layout id given to the constructor.
 */
package com.drarelio.doctorservice.major.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyListBean;

//账号安全
public class MyAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {


    public MyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyListBean bean) {
        ImageView imageView = helper.getView(R.id.img_head);
        imageView.setImageDrawable(bean.getIcon());
        helper.setText(R.id.tv_name, bean.getName());
    }
}
