/*
 * Binds MsgActivity's tab layout and view pager fields by id and clears them on unbind. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.drarelio.doctorservice.major.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    public MsgActivity_ViewBinding(MsgActivity target) {
        // Uses the window's decor view, the top of the activity's view tree, as the search root,
        // so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public MsgActivity_ViewBinding(MsgActivity target, View source) {
        this.target = target;

        // Throws naming the field if the id is missing or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
    }

    @Override
    public void unbind() {
        MsgActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw instead of clearing the fields twice.
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
