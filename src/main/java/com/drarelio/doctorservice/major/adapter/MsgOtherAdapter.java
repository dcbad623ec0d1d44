/*
 * Binds records of other messages to rows: the sender's real name as title, the last message text
 * as content, and the last message date passed through DateUtils.getTimeFormatText as the time.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.OtherMsgBean;

public class MsgOtherAdapter extends BaseQuickAdapter<OtherMsgBean.DataBean.RecordBean, BaseViewHolder> {


    public MsgOtherAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtherMsgBean.DataBean.RecordBean bean) {
        helper.setText(R.id.tv_title, bean.getRealName());
        helper.setText(R.id.tv_content, bean.getLastMessageRecord());
        helper.setText(R.id.tv_time, DateUtils.getTimeFormatText(bean.getLastMessageDate()));
    }
}
