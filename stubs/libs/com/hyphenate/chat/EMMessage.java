/* Stand-in for the Hyphenate chat SDK's EMMessage (SDK not usable here, see README): one chat message of the local
 * store; a sent message belongs to the conversation with its receiver, a received one to that with its sender. */
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    /**
     * Only TXT exists in this stub; Hyphenate's EMMessage.Type also has image, voice, video, file,
     * location and other kinds.
     */
    public enum Type { TXT }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum Direct { SEND, RECEIVE }

    /**
     * The id is a random UUID fixed when the message is created, with no setter in this stub;
     * Hyphenate's EMMessage can also be given an id with setMsgId.
     */
    private final String msgId = UUID.randomUUID().toString();
    private final Type type;
    private final Direct direct;
    private String from;
    private String to;
    private EMMessageBody body;
    private Status status = Status.CREATE;
    private long msgTime = System.currentTimeMillis();
    private long localTime = msgTime;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createTxtSendMessage(String content, String toUser) {
        EMMessage message = createSendMessage(Type.TXT);
        message.body = new EMTextMessageBody(content);
        message.to = toUser;
        return message;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        return message;
    }

    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setBody(EMMessageBody body) {
        this.body = body;
    }

    /** A message carries one body here, so adding sets it. */
    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }
}
