/* Stand-in for EaseUI's MessageListItemClickListener (library not usable here, see README): the app only passes it
 * from delegates to view holders, which handle bubble clicks themselves. */
package com.hyphenate.easeui.interfaces;

public interface MessageListItemClickListener {
}
