/*
 * Binds consultation chat records to rows: avatar, a title from the nickname or, when that is
 * empty, from getTo(), a content line and a formatted time. Content that mentions showType is
 * parsed as JSON and replaced by the text ImChatMsgType.getContent gives for its showType; other
 * content is shown unchanged.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.DateUtils;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.base.utils.ImChatMsgType;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MsgConSultBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgConsultAdapter extends BaseQuickAdapter<MsgConSultBean.DataBean.RecordBean, BaseViewHolder> {


    public MsgConsultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgConSultBean.DataBean.RecordBean bean) {
        CircleImageView img_head = helper.findView(R.id.img_head);
        GlideLoader.loadHead(bean.getAvatarUrl(), img_head);
        helper.setText(R.id.tv_title, TextUtils.isEmpty(bean.getNickName()) ? bean.getTo() : bean.getNickName());
        // This is a plain substring test, so a text message that merely contains the word, such as
        // "what is showType", also goes to the parser, fails, and is shown unchanged by the catch
        // branch.
        if (bean.getData().contains("showType")) {
            String data = bean.getData();
            try {
                JSONObject jsonObject = new JSONObject(data);
                // getString throws JSONException when the key is missing or the text is not an
                // object. tv_content then shows the text as is.
                String showType = jsonObject.getString("showType");
                String content = ImChatMsgType.getContent(showType);
                helper.setText(R.id.tv_content, content);
            } catch (JSONException e) {
                e.printStackTrace();
                helper.setText(R.id.tv_content, data);
            }
        } else {
            helper.setText(R.id.tv_content, bean.getData());
        }
        // The created time goes through DateUtils.getTimeFormatText, as in the other message
        // lists.
        helper.setText(R.id.tv_time, DateUtils.getTimeFormatText(bean.getCreatedTime()));
    }
}
