/* Stand-in for the app's modified EaseUI EaseChatRow (library not usable here, see README): the view of one message.
 * A subclass inflates its layout into the row (onInflateView), finds its views (onFindViewById) and fills them from
 * `message` (onSetUpView); this happens on the first updateView, so subclass fields are set after construction. The
 * row itself shows the optional ids avatar (iv_userhead), time (timestamp), sending progress (progress_bar) and the
 * failed mark (msg_status). */
package com.hyphenate.easeui.chatrow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseIM;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.easeui.utils.PreferenceManager;
import com.drarelio.doctorservice.R;

public abstract class EaseChatRow extends LinearLayout {
    protected LayoutInflater inflater;
    protected boolean showSenderType;
    protected EMMessage message;
    protected ImageView userAvatarView;
    protected EaseMessageListItemStyle itemStyle = new EaseMessageListItemStyle();
    private boolean inflated;

    public EaseChatRow(Context context, boolean isSender) {
        super(context);
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        showSenderType = isSender;
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void updateView(EMMessage msg) {
        message = msg;
        if (!inflated) {
            inflated = true;
            onInflateView();
            userAvatarView = findViewById(R.id.iv_userhead);
            onFindViewById();
        }
        TextView time = findViewById(R.id.timestamp);
        if (time != null) {
            time.setText(DateFormat.format("MM-dd HH:mm", msg.getMsgTime()));
        }
        boolean sending = msg.getStatus() == EMMessage.Status.INPROGRESS || msg.getStatus() == EMMessage.Status.CREATE;
        setVisible(R.id.progress_bar, showSenderType && sending);
        setVisible(R.id.msg_status, showSenderType && msg.getStatus() == EMMessage.Status.FAIL);
        if (userAvatarView != null) {
            EaseUser user = EaseIM.getInstance().getUserProvider() == null ? null
                    : EaseIM.getInstance().getUserProvider().getUser(msg.getFrom());
            String avatar = showSenderType ? PreferenceManager.getInstance().getCurrentUserAvatar()
                    : user == null ? null : user.getAvatar();
            RequestBuilder<Drawable> request = Glide.with(getContext()).load(avatar);
            (itemStyle.avatarShapeType == 1 ? request.circleCrop() : request).into(userAvatarView);
        }
        onSetUpView();
    }

    private void setVisible(int id, boolean visible) {
        if (findViewById(id) != null) {
            findViewById(id).setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
