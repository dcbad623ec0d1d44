/* Stand-in for the Hyphenate chat SDK's EMConversation (SDK not usable here, see README): the messages exchanged with
 * one peer, kept in time order. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    /** A copy, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    synchronized void save(EMMessage message) {
        if (!update(message)) {
            messages.add(message);
            sort();
        }
    }

    synchronized boolean update(EMMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(message.getMsgId())) {
                messages.set(i, message);
                sort();
                return true;
            }
        }
        return false;
    }

    private void sort() {
        Collections.sort(messages, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
    }
}
