/*
 * Binds health measurement records. It picks a status label and color from measureStatus and
 * formats the time through two DateUtils calls. It shows the measured value beside its reference
 * range, and picks an icon from the health type code string.
 */
package com.drarelio.doctorservice.major.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HealthDataBean;

/**
 * 健康数据
 */
public class HealthDataAdapter extends BaseQuickAdapter<HealthDataBean.DataBean, BaseViewHolder> {

    public HealthDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HealthDataBean.DataBean item) {

        // Status 1 is low and red, 2 is normal and black. Any other value, including 0 or 3, falls
        // to high and red.
        if (item.getMeasureStatus() == 1){
            holder.setText(R.id.tv_measureStatus, "偏低");
            holder.setTextColor(R.id.tv_measureStatus, getContext().getResources().getColor(R.color.red));
        } else if (item.getMeasureStatus() == 2){
            holder.setTextColor(R.id.tv_measureStatus, getContext().getResources().getColor(R.color.text_black));
            holder.setText(R.id.tv_measureStatus, "正常");
        } else {
            holder.setTextColor(R.id.tv_measureStatus, getContext().getResources().getColor(R.color.red));
            holder.setText(R.id.tv_measureStatus, "偏高");
        }

        // The raw created time goes through DateUtils.dataOne first; timeslashData then formats
        // the result for display.
        holder.setText(R.id.tv_time, DateUtils.timeslashData(DateUtils.dataOne(item.getCreatedTime())));
        holder.setText(R.id.tv_healthTypeName, item.getHealthTypeName()+"  ");

        ImageView imgIcon = holder.findView(R.id.img_icon);
        // Unit description and reference unit are joined with no separator.
        holder.setText(R.id.tv_1, item.getUnitDescr()+item.getReferUnit());
        holder.setText(R.id.tv_value1, Utils.isInteger(item.getMeasureValue()));
        holder.setText(R.id.tv_2, "参考值");
        // The reference range is shown as min "~" max, each value passed through Utils.isInteger
        // first.
        holder.setText(R.id.tv_value2, Utils.isInteger(item.getReferMinValue())+"~"+Utils.isInteger(item.getReferMaxValue()));

        // Codes "4" and "5" share the blood-pressure icon. There is no default branch, so any
        // other code sets no icon and the view keeps its current drawable.
        switch (item.getHealthTypeValue()){
            case "1": // 心率
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xinlv));
                break;
            case "2": // 血氧
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueyang));
                break;
            case "3": // 体温
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tiwen));
                break;
            case "4": // 血压
            case "5": // 血压
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueya));
                break;
            case "6": // 尿酸
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_niaosuan));
                break;
            case "7": // 血糖
                imgIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xuetang));
                break;
        }

    }
}
