package com.drarelio.doctorservice.bean;

import android.graphics.drawable.Drawable;

/** A menu row on the "my" and settings screens, with an optional hint on the right. */
public class MyListBean {
    private final Drawable icon;
    private final String name;
    private String hint;

    public MyListBean(Drawable icon, String name) {
        this(icon, name, null);
    }

    public MyListBean(Drawable icon, String name, String hint) {
        this.icon = icon;
        this.name = name;
        this.hint = hint;
    }

    public Drawable getIcon() { return icon; }
    public String getName() { return name; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
}
