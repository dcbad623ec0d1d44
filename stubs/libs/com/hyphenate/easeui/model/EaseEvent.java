/* Stand-in for EaseUI's EaseEvent (library not usable here, see README): a change event posted on the app's LiveDataBus. */
package com.hyphenate.easeui.model;

public class EaseEvent {
    public enum TYPE { MESSAGE }

    public final String event;
    public final TYPE type;

    public EaseEvent(String event, TYPE type) {
        this.event = event;
        this.type = type;
    }

    public boolean isMessageChange() {
        return type == TYPE.MESSAGE;
    }
}
