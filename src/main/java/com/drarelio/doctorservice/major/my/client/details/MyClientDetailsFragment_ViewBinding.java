/*
 * Connects MyClientDetailsFragment's list and refresh-layout fields to views found under the given
 * root view, and clears them again on unbind. A missing view or wrong type fails with the quoted
 * field name.
 */
package com.drarelio.doctorservice.major.my.client.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class MyClientDetailsFragment_ViewBinding implements Unbinder {
    private MyClientDetailsFragment target;

    /**
     * Only this two-argument form exists, so the caller passes the fragment's own inflated view as
     * source.
     */
    public MyClientDetailsFragment_ViewBinding(MyClientDetailsFragment target, View source) {
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyClientDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.rcList = null;
        target.smartRefreshLayout = null;
    }
}
