/* Stand-in for the Hyphenate chat SDK's EMChatManager (SDK not usable here, see README): a local in-memory message
 * store, one set of conversations per logged-in user. Every change is reported to the listeners (open chat screens).
 * The chat server's push is deliver(), which the backend stand-in calls in the same process. */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<EMMessageListener> receivers = new CopyOnWriteArrayList<>();

    /** The conversation with this peer, or null when the current user has none yet. */
    public synchronized EMConversation getConversation(String conversationId) {
        return conversations().get(conversationId);
    }

    /** Adds the message, or replaces the stored one with the same id. */
    public void saveMessage(EMMessage message) {
        synchronized (this) {
            put(message);
        }
        changed();
    }

    /** Replaces the stored message with the same id; false when it is not stored. */
    public boolean updateMessage(EMMessage message) {
        boolean found;
        synchronized (this) {
            EMConversation conversation = conversations().get(message.conversationId());
            found = conversation != null && conversation.update(message);
        }
        if (found) {
            changed();
        }
        return found;
    }

    public void importMessages(List<EMMessage> messages) {
        synchronized (this) {
            for (EMMessage message : messages) {
                put(message);
            }
        }
        changed();
    }

    /** The store lives in memory, so every conversation is already loaded. */
    public void loadAllConversations() {
    }

    /** The listener runs on the thread that changed the store. */
    public void addMessageListener(Runnable listener) {
        listeners.add(listener);
    }

    /** Told of each message that arrives for the logged-in user, on the thread that delivers it; added once. */
    public void addMessageListener(EMMessageListener listener) {
        receivers.addIfAbsent(listener);
    }

    /** A text message from one user to another: stored and reported as received when the receiver is logged in here. */
    public void deliver(String from, String to, String text) {
        if (!to.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.addBody(new EMTextMessageBody(text));
        message.setStatus(EMMessage.Status.SUCCESS);
        saveMessage(message);
        for (EMMessageListener receiver : receivers) {
            receiver.onMessageReceived(Collections.singletonList(message));
        }
    }

    public void removeMessageListener(Runnable listener) {
        listeners.remove(listener);
    }

    private Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().getCurrentUser();
        Map<String, EMConversation> conversations = store.get(user);
        if (conversations == null) {
            conversations = new HashMap<>();
            store.put(user, conversations);
        }
        return conversations;
    }

    private void put(EMMessage message) {
        EMConversation conversation = conversations().get(message.conversationId());
        if (conversation == null) {
            conversation = new EMConversation();
            conversations().put(message.conversationId(), conversation);
        }
        conversation.save(message);
    }

    private void changed() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
