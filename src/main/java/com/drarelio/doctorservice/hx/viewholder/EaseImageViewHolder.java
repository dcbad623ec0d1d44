/*
 * Shows an image chat message inside an EaseChatRowImage row and opens a full-screen viewer when
 * the bubble is tapped. The message body is read as text holding JSON, which is parsed into
 * ImCustomMsgBean to choose the picture address. After the base class handles a received message,
 * the row redraws itself from that message.
 */
package com.drarelio.doctorservice.hx.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.interfaces.MessageListItemClickListener;
import com.hyphenate.easeui.viewholder.EaseChatRowViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ImCustomMsgBean;
import com.drarelio.doctorservice.hx.chatrow.EaseChatRowImage;

public class EaseImageViewHolder extends EaseChatRowViewHolder {
    public EaseImageViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }

    /**
     * Builds the row view from the parent's context and the sender flag. The row becomes this
     * holder's item view, so every image message is drawn by EaseChatRowImage.
     */
    public static EaseChatRowViewHolder create(ViewGroup parent, boolean isSender, MessageListItemClickListener itemClickListener) {
        return new EaseImageViewHolder(new EaseChatRowImage(parent.getContext(), isSender), itemClickListener);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);
    }

    @Override
    public void onBubbleClick(EMMessage message, View bubbleView) {
        // The ImageView inside the tapped bubble is handed to the viewer as its source view.
        ImageView iv_photo = bubbleView.findViewById(R.id.image);
        // The body is cast to EMTextMessageBody, so the image data is carried as JSON text rather
        // than as a native image body.
        ImCustomMsgBean imCustomMsgBean = JSONObject.parseObject(((EMTextMessageBody) message.getBody()).getMessage(), ImCustomMsgBean.class);
        // Show the remote image if available, otherwise fall back to the local file
        new XPopup.Builder(getContext())
                .isDestroyOnDismiss(true)
                .asImageViewer(iv_photo, imCustomMsgBean.getImgUrl() == null ? imCustomMsgBean.getLocalUrl() : imCustomMsgBean.getImgUrl(),
                        new SmartGlideImageLoader(R.drawable.icon_head_default))
                .show();
    }

    @Override
    protected void handleReceiveMessage(EMMessage message) {
        super.handleReceiveMessage(message);
        // Runs after the superclass handling, so the row is redrawn from the message's state once
        // that handling is done.
        getChatRow().updateView(message);
    }
}
