/* Stand-in for the app's modified EaseUI EaseChatRowText (library not usable here, see README): a plain text message,
 * in the text size and color of the list style. */
package com.hyphenate.easeui.chatrow;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.drarelio.doctorservice.R;

public class EaseChatRowText extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowText(Context context, boolean isSender) {
        super(context, isSender);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(showSenderType ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = findViewById(R.id.bubble);
    }

    @Override
    protected void onSetUpView() {
        contentView.setText(EaseSmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) message.getBody()).getMessage()));
        if (itemStyle.textSize > 0) {
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemStyle.textSize);
        }
        if (itemStyle.textColor != 0) {
            contentView.setTextColor(itemStyle.textColor);
        }
    }
}
