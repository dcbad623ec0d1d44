/*
 * Binds work-order message records to rows: the real name as title, the message content below it,
 * and the message time passed through DateUtils.getTimeFormatText as the displayed time text.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.GetWorkMsgBean;

public class MsgWorkOrderAdapter extends BaseQuickAdapter<GetWorkMsgBean.DataBean.RecordBean, BaseViewHolder> {


    public MsgWorkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetWorkMsgBean.DataBean.RecordBean bean) {
        helper.setText(R.id.tv_title, bean.getRealName());
        helper.setText(R.id.tv_content, bean.getMessageContent());
        helper.setText(R.id.tv_time, DateUtils.getTimeFormatText(bean.getMessageTime()));
    }
}
