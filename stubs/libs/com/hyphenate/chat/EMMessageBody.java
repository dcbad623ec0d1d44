/* Stand-in for the Hyphenate chat SDK's EMMessageBody (SDK not usable here, see README): the body type of a message. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
