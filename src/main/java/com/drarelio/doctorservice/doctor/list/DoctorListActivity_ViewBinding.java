/*
 * Butter Knife binding for the activity. The one-argument constructor uses the window's decor view
 * as the root. Both constructors fill the list and refresh-layout fields, and they throw if either
 * id is missing or its view has the wrong type.
 */
package com.drarelio.doctorservice.doctor.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class DoctorListActivity_ViewBinding implements Unbinder {
    private DoctorListActivity target;

    @UiThread
    public DoctorListActivity_ViewBinding(DoctorListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoctorListActivity_ViewBinding(DoctorListActivity target, View source) {
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DoctorListActivity target = this.target;
        // The target is nulled on the first unbind, so a second call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.refreshLayout = null;
    }
}
