/*
 * Binds customer entries to rows: avatar loaded into the circular img_head through GlideLoader,
 * real name in tv_name, and sex name and age joined in tv_sax.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyCustomerBean;

import de.hdodenhof.circleimageview.CircleImageView;

//我的客户--自由执业医师-服务信息
public class MyClientDetailsItem2Adapter extends BaseQuickAdapter<MyCustomerBean.DataBean.CustomerListBean.CustomersBean, BaseViewHolder> {


    public MyClientDetailsItem2Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCustomerBean.DataBean.CustomerListBean.CustomersBean bean) {
        CircleImageView img_head = helper.getView(R.id.img_head);
        GlideLoader.loadHead(bean.getAvatarUrl(), img_head);
        helper.setText(R.id.tv_name, bean.getRealName());
        // Six spaces separate sex and age, and 岁 follows the age, so sex 女 and age 62 show as "女
        // 62岁".
        helper.setText(R.id.tv_sax, bean.getSexName()+"      "+bean.getAge()+"岁");
    }
}
