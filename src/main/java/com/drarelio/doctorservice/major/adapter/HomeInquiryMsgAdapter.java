/*
 * Binds online inquiry records to message rows: the patient avatar is loaded into a circular image
 * through GlideLoader, name, sex and age are joined into one line, and the condition description
 * and a time text from DateUtils.getTimeFormatText are shown below.
 */
package com.drarelio.doctorservice.major.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.OnLineInquiryBean;

import de.hdodenhof.circleimageview.CircleImageView;

//问诊消息
public class HomeInquiryMsgAdapter extends BaseQuickAdapter<OnLineInquiryBean.DataBean.RecordBean, BaseViewHolder> {


    public HomeInquiryMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnLineInquiryBean.DataBean.RecordBean bean) {
        CircleImageView img_head = helper.getView(R.id.img_head);
        GlideLoader.loadHead(bean.getAvatarUrl(), img_head);
        // Fixed runs of spaces separate the parts and 岁 follows the age, so sex 男 and age 45 give
        // "…    男   45岁"; a null name or sex prints as the word null.
        helper.setText(R.id.tv_name, bean.getPatientName() + "    " + bean.getPatientSex() + "   " + bean.getPatientAge() + "岁");
        helper.setText(R.id.tv_content, bean.getConditionDescription());
        helper.setText(R.id.tv_time, DateUtils.getTimeFormatText(bean.getCreatedTime()));
    }
}
