/* Stand-in for the Hyphenate chat SDK's EMTextMessageBody (SDK not usable here, see README): a text body (the app
 * sends every kind of message as text, custom ones as JSON with a showType). */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
