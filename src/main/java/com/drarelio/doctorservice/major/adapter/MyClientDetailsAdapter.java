/*
 * Renders a client's work records as a timeline: each row shows work name, status name and a
 * created time of at most ten characters, and its look depends on its position in getData(). The
 * first row gets a blue dot and blue status text, later rows a gray dot and black text, and the
 * last row hides its connector line.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyClientWorkInfo;

public class MyClientDetailsAdapter extends BaseQuickAdapter<MyClientWorkInfo.DataBean.RecordBean,
        BaseViewHolder> {


    public MyClientDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClientWorkInfo.DataBean.RecordBean bean) {
        // Both branches set view_line, so a recycled row never keeps its old visibility; with 3
        // records rows 0 and 1 show the line and row 2 hides it, and a single record hides it.
        if (helper.getPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_line, true);
        } else {
            helper.setGone(R.id.view_line, false);
        }
        // A single record is both highlighted here and left without a line above.
        if (helper.getPosition() == 0) {
            helper.setBackgroundResource(R.id.view, R.drawable.shape_circle_blue);
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_blue));
        } else {
            helper.setBackgroundResource(R.id.view, R.drawable.shape_circle_gray);
            helper.setTextColor(R.id.tv_statusName, getContext().getResources().getColor(R.color.text_black));
        }
        helper.setText(R.id.tv_workName, bean.getWorkName());
        helper.setText(R.id.tv_statusName, bean.getStatusName());
        // Keeps the first 10 characters of values longer than 10. A 19-character timestamp shows
        // only its first 10. Shorter or empty values are shown as they are.
        if (!TextUtils.isEmpty(bean.getCreatedTime()) && bean.getCreatedTime().length() > 10) {
            helper.setText(R.id.tv_createdTime, bean.getCreatedTime().substring(0, 10));
        } else {
            helper.setText(R.id.tv_createdTime, bean.getCreatedTime());
        }

    }
}
