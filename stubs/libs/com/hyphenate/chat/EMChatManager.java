/* Stand-in for the Hyphenate chat SDK's EMChatManager (SDK not usable here, see README): a local in-memory message
 * store, one set of conversations per logged-in user. Every change is reported to the listeners (open chat screens). */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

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
