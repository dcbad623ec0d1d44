/*
 * Binds warning records, one per row, showing the alarm name and creation time, with the name
 * colored according to the alarm code.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.WarningMsgBean;

/**
 * <pre>
 *     desc   :页面描述：预警消息
 */
public class WarningMsgAdapter extends BaseQuickAdapter<WarningMsgBean.DataBean.RecordBean, BaseViewHolder> {


    public WarningMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WarningMsgBean.DataBean.RecordBean item) {
        baseViewHolder.setText(R.id.tv_name,item.getAlarmName());

        // Alarm codes "9006" and "9014" color the name red; every other code sets text_black,
        // which also resets a recycled row that was red before.
        if(item.getAlarmCode().equals("9006") ||item.getAlarmCode().equals("9014") ){
            baseViewHolder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.red));

        }else {
            baseViewHolder.setTextColor(R.id.tv_name,getContext().getResources().getColor(R.color.text_black));

        }
        baseViewHolder.setText(R.id.tv_time,item.getCreatedTime());


    }



}
