/*
 * Image row that reads the message's text body as JSON into ImCustomMsgBean and loads a single
 * chosen URL into the view through GlideLoader.
 */
package com.drarelio.doctorservice.hx.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.chatrow.EaseChatRow;
import com.drarelio.base.utils.GlideLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;

/**
 *  @Path 图片
 *  上传前显示本地图片，上传后显示缩略图（没有缩略图时显示原图）
 */
public class EaseChatRowImage extends EaseChatRow {
    private ImageView imageView;

    public EaseChatRowImage(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.chat_row_image_sent : R.layout.chat_row_image_received, this);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onSetUpView() {
        // The cast needs a text body: image messages here carry their data as JSON text.
        String body = ((EMTextMessageBody) message.getBody()).getMessage();
        ImCustomMsgBean bean = JSONObject.parseObject(body, ImCustomMsgBean.class);
        String url = bean.getThumbnailUrl();
        // Source order: the thumbnail if non-empty, else imgUrl if non-null (an empty imgUrl is
        // still used), else localUrl. For example, thumbnail "" with imgUrl null falls through to
        // localUrl.
        if (TextUtils.isEmpty(url)) {
            url = bean.getImgUrl() == null ? bean.getLocalUrl() : bean.getImgUrl();
        }
        GlideLoader.load(url, imageView);
    }
}
