/*
 * Contract between the message-list screen and its presenter: the presenter requests paged
 * consult, system and work-order lists, and the view receives each one as a parsed bean.
 */
package com.drarelio.doctorservice.major.msg.conversation;

import com.drarelio.doctorservice.base.BaseView;
import com.drarelio.doctorservice.bean.GetWorkMsgBean;
import com.drarelio.doctorservice.bean.MsgConSultBean;
import com.drarelio.doctorservice.bean.OtherMsgBean;

public interface ConversationContract {
    interface View extends BaseView {
        void getConsult(MsgConSultBean bean);

        void getOtherMsg(OtherMsgBean otherMsgBean);

        void getWorkMsg(GetWorkMsgBean bean);
    }

    /**
     * Each method takes a page number and a page size, which the presenter sends unchanged in the
     * request body.
     */
    interface Presenter {
        void consult(int currentPage, int pageSize);

        void otherMsg(int page, int pagesize);

        void workOrderMsg(int page, int pageSize);
    }
}
