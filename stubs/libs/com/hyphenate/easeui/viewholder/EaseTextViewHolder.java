/* Stand-in for EaseUI's EaseTextViewHolder (library not usable here, see README): holder of a plain text row. */
package com.hyphenate.easeui.viewholder;

import android.view.View;

import com.hyphenate.easeui.interfaces.MessageListItemClickListener;

public class EaseTextViewHolder extends EaseChatRowViewHolder {
    public EaseTextViewHolder(View itemView, MessageListItemClickListener itemClickListener) {
        super(itemView, itemClickListener);
    }
}
