/* Stand-in for the app's modified EaseUI EaseChatLayout (library not usable here, see README): the chat screen of
 * EaseChatFragment, made of the message list and the input menu, with the voice and resend listeners. */
package com.hyphenate.easeui.modules.chat;

import android.net.Uri;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.drarelio.doctorservice.R;

public class EaseChatLayout {
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;

    EaseChatLayout(View root, String conversationId, View.OnClickListener extendItemClickListener) {
        messageListLayout = new EaseChatMessageListLayout(root.findViewById(R.id.message_list), conversationId);
        inputMenu = new EaseChatInputMenu(root, extendItemClickListener);
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    /** The typed text without surrounding blanks. */
    public String getInputContent() {
        return inputMenu.getEditText().getText().toString().trim();
    }

    /** Called when a hold-to-talk recording ends. */
    public void setVoiceListener(OnVoiceRecordListener listener) {
        inputMenu.voiceListener = listener;
    }

    /** Called when the failed mark of a sent message is clicked. */
    public void setOnResendMessageListener(OnResendMessageListener listener) {
        messageListLayout.resendListener = listener;
    }

    public interface OnVoiceRecordListener {
        /** uri: file:// uri of the recording; duration in seconds. */
        void onVoiceRecordFinish(Uri uri, int duration);
    }

    public interface OnResendMessageListener {
        void onResendMessage(EMMessage message);
    }
}
