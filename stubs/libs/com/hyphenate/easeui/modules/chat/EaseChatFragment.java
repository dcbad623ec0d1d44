/* Stand-in for the app's modified EaseUI EaseChatFragment (library not usable here, see README): the chat of one
 * conversation (argument "conversationId") in the layout ease_fragment_chat. Call order: onAttach sets mContext;
 * onViewCreated builds mChatLayout, then calls initView() and initData() (which shows the stored messages). A click on
 * an extend menu item calls onChatExtendMenuItemClick; the base sends the picture item to selectPicFromLocal(). */
package com.hyphenate.easeui.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.drarelio.doctorservice.R;

public class EaseChatFragment extends Fragment {
    public Activity mContext;
    protected EaseChatLayout mChatLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mChatLayout = new EaseChatLayout(view, getArguments().getString("conversationId"),
                v -> onChatExtendMenuItemClick(v, v.getId()));
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
        mChatLayout.getChatMessageListLayout().refreshToLatest();
    }

    public void onChatExtendMenuItemClick(View view, int itemId) {
        if (itemId == R.id.extend_item_picture) {
            selectPicFromLocal();
        }
    }

    /** Subclasses open their picture picker here. */
    protected void selectPicFromLocal() {
    }

    /** Sending goes through the app's server, so the chat itself raises no errors here. */
    public void onChatError(int code, String errorMsg) {
    }

    /** No typing events arrive without an IM server. */
    public void onOtherTyping(String action) {
    }

    @Override
    public void onDestroyView() {
        mChatLayout.getChatMessageListLayout().release();
        super.onDestroyView();
    }
}
