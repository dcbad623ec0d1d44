/*
 * Pairs a fixed name with a Drawable icon; both are set once in the constructor and only read
 * afterwards.
 */
package com.drarelio.doctorservice.bean;

import android.graphics.drawable.Drawable;

/** A shortcut tile on the home screen. */
public class HomeMsgBean {
    private final String name;
    private final Drawable icon;

    public HomeMsgBean(String name, Drawable icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() { return name; }
    public Drawable getIcon() { return icon; }
}
