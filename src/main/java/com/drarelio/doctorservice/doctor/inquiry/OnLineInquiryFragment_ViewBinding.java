/*
 * Butter Knife binding that finds the list and the refresh layout in the fragment's inflated view,
 * writes them into its fields, and clears them on unbind. Each lookup throws if the id is missing
 * or the view has the wrong type.
 */
package com.drarelio.doctorservice.doctor.inquiry;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

public class OnLineInquiryFragment_ViewBinding implements Unbinder {
    private OnLineInquiryFragment target;

    public OnLineInquiryFragment_ViewBinding(OnLineInquiryFragment target, View source) {
        this.target = target;

        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        OnLineInquiryFragment target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcList = null;
        target.refreshLayout = null;
    }
}
