/*
 * Pairs the chat screen with its presenter: the Presenter fetches a user's profile and a page of
 * chat history, and the View receives them through setUserInfo and getIMUserChatRecordDetails.
 */
package com.drarelio.doctorservice.major.msg.chat;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.MsgChatRecordDetailsBean;
import com.drarelio.doctorservice.bean.UserInfoBean;

public interface ChatContract {
    interface View extends BaseView {
        /**
         * 设置用户信息
         *
         * @param userInfo
         */
        void setUserInfo(UserInfoBean userInfo);

        void getIMUserChatRecordDetails(MsgChatRecordDetailsBean bean);

    }

    interface Presenter {
        /**
         * 获取用户信息
         */
        void getUserInfo(String userId);

        /**
         * 获取用户聊天记录详情
         */
        void getIMUserChatRecordDetails(int pageIndex, int pageSize, String userId);

    }
}
