/*
 * String keys naming event channels on a LiveData bus; all values differ, and
 * MESSAGE_CHANGE_CHANGE uses "message_change" rather than its own name.
 */
package com.drarelio.doctorservice.base;

public class LiveDataBusKey {
    public static final String CHAT_NAME = "chat_name";
    public static final String CHAT_AVATAR = "chat_avatar";

    public static final String CLASSIFY_ITEM_CLICK = "classify_item_click";

    public static final String GET_PLAN_ID = "get_plan_id";

    public static final String MESSAGE_CHANGE_CHANGE = "message_change";

    public static final String MESSAGE_CHANGE_RECALL = "message_recall";

    public static final String MESSAGE_CHANGE_CMD_RECEIVE = "message_cmd_receive";

    public static final String MESSAGE_CHANGE_LOCALITY = "message_change_locality";
}
