/*
 * Renders a client's registration records as a timeline: each row shows appointment type name,
 * reception status name and a created time of at most ten characters. Only the first row's status
 * text is blue, later rows use black, and the last row hides its connector line.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyClientRegisterInfo;

public class MyClientDetailsAdapter2 extends BaseQuickAdapter<MyClientRegisterInfo.DataBean.RecordBean,
        BaseViewHolder> {


    public MyClientDetailsAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClientRegisterInfo.DataBean.RecordBean bean) {
        // Both branches set view_line, so a recycled row never keeps its old visibility; with 2
        // records row 0 shows the line and row 1 hides it.
        if (helper.getPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.view_line, false);
        }
        if (helper.getPosition() == 0) {
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_blue));
        } else {
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_black));
        }
        helper.setText(R.id.tv_workName, bean.getAppointmentTypeName());
        helper.setText(R.id.tv_statusName, bean.getReceptionStatusName());
        // Only values longer than 10 characters are cut to their first 10. Shorter or empty values
        // are shown as they are.
        if (!TextUtils.isEmpty(bean.getCreatedTime()) && bean.getCreatedTime().length() > 10) {
            helper.setText(R.id.tv_createdTime, bean.getCreatedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_createdTime, bean.getCreatedTime());
        }

    }
}
