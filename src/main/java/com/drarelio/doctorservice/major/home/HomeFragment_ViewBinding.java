/*
 * Looks up each view the home fragment uses from its inflated layout root and stores it in the
 * fragment's fields, attaching debounced click listeners to five text views that all route to the
 * fragment's onViewClicked. The constructor does all of the binding; unbind reverses it once,
 * nulling the fragment's view fields and detaching the listeners. The five clickable views are
 * also kept in this object's own fields so their listeners can still be removed after the
 * fragment's references are cleared. A second call to unbind throws instead of running again.
 */
package com.drarelio.doctorservice.major.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets this to null, and a null value marks that bindings
     * were already cleared.
     */
    private HomeFragment target;

    /**
     * Private copies of the five clickable views, kept so unbind can detach their listeners
     * without reading the fragment's fields.
     */
    private View txtAllProceedView;
    private View txtAllWorkOrderView;
    private View tvBacklogView;
    private View tvSendOrderView;
    private View txtInquiryView;

    /**
     * source is the root to search. Each required lookup throws an IllegalStateException naming
     * the quoted field when the id is absent, so a layout missing any of these ids fails here
     * rather than later with a null field.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Reused holder for the five views that need both a field and a click listener; each one
        // is fetched as a plain View first, then cast.
        View view;
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.rcRank = Utils.findRequiredViewAsType(source, R.id.rc_rank, "field 'rcRank'", RecyclerView.class);
        target.imgInviteCode = Utils.findRequiredViewAsType(source, R.id.img_invite_code, "field 'imgInviteCode'", ImageView.class);
        target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
        target.txtFamilyNumber = Utils.findRequiredViewAsType(source, R.id.txt_family_number, "field 'txtFamilyNumber'", TextView.class);
        target.llFamily = Utils.findRequiredViewAsType(source, R.id.ll_family, "field 'llFamily'", LinearLayout.class);
        target.txtCoupon = Utils.findRequiredViewAsType(source, R.id.txt_coupon, "field 'txtCoupon'", TextView.class);
        target.txtHealthIntegrate = Utils.findRequiredViewAsType(source, R.id.txt_health_integrate, "field 'txtHealthIntegrate'", TextView.class);
        target.rcMsg = Utils.findRequiredViewAsType(source, R.id.rc_msg, "field 'rcMsg'", RecyclerView.class);
        target.proceedView = Utils.findRequiredView(source, R.id.proceed_view, "field 'proceedView'");
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.txt_all_proceed, "field 'txtAllProceed' and method 'onViewClicked'");
        // castView checks that the found view really is a TextView before it is stored, reporting
        // a mismatch with the same field description.
        target.txtAllProceed = Utils.castView(view, R.id.txt_all_proceed, "field 'txtAllProceed'", TextView.class);
        txtAllProceedView = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All five clickable views share one handler, so onViewClicked must branch on the
                // id of the clicked view.
                target.onViewClicked(clicked);
            }
        });
        target.rcProceedList = Utils.findRequiredViewAsType(source, R.id.rc_proceed_list, "field 'rcProceedList'", RecyclerView.class);
        // Bound with no type check, so any view class under this id is accepted.
        target.workOrder = Utils.findRequiredView(source, R.id.work_order, "field 'workOrder'");
        view = Utils.findRequiredView(source, R.id.txt_all_work_order, "field 'txtAllWorkOrder' and method 'onViewClicked'");
        target.txtAllWorkOrder = Utils.castView(view, R.id.txt_all_work_order, "field 'txtAllWorkOrder'", TextView.class);
        txtAllWorkOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcWorkOrderList = Utils.findRequiredViewAsType(source, R.id.rc_work_order_list, "field 'rcWorkOrderList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.imgAlarms = Utils.findRequiredViewAsType(source, R.id.img_alarms, "field 'imgAlarms'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_backlog, "field 'tvBacklog' and method 'onViewClicked'");
        target.tvBacklog = Utils.castView(view, R.id.tv_backlog, "field 'tvBacklog'", TextView.class);
        tvBacklogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlToday = Utils.findRequiredViewAsType(source, R.id.rl_today, "field 'rlToday'", RelativeLayout.class);
        target.rcBacklogList = Utils.findRequiredViewAsType(source, R.id.rc_backlog_list, "field 'rcBacklogList'", RecyclerView.class);
        target.sendOrder = Utils.findRequiredView(source, R.id.send_order, "field 'sendOrder'");
        view = Utils.findRequiredView(source, R.id.tv_send_order, "field 'tvSendOrder' and method 'onViewClicked'");
        target.tvSendOrder = Utils.castView(view, R.id.tv_send_order, "field 'tvSendOrder'", TextView.class);
        tvSendOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlSendOrder = Utils.findRequiredViewAsType(source, R.id.rl_send_order, "field 'rlSendOrder'", RelativeLayout.class);
        target.rcSendOrder = Utils.findRequiredViewAsType(source, R.id.rc_send_order, "field 'rcSendOrder'", RecyclerView.class);
        target.workOrder2 = Utils.findRequiredView(source, R.id.work_order2, "field 'workOrder2'");
        target.rlProceed = Utils.findRequiredViewAsType(source, R.id.rl_proceed, "field 'rlProceed'", RelativeLayout.class);
        target.onlineView = Utils.findRequiredView(source, R.id.online_view, "field 'onlineView'");
        view = Utils.findRequiredView(source, R.id.txt_inquiry, "field 'txtInquiry' and method 'onViewClicked'");
        target.txtInquiry = Utils.castView(view, R.id.txt_inquiry, "field 'txtInquiry'", TextView.class);
        txtInquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlOnLine = Utils.findRequiredViewAsType(source, R.id.rl_on_line, "field 'rlOnLine'", RelativeLayout.class);
        target.rcInquiryMsg = Utils.findRequiredViewAsType(source, R.id.rc_inquiry_msg, "field 'rcInquiryMsg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any work, so a repeated
        // call hits the exception instead of running again.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the fragment drop its view references once its view is
        // destroyed.
        target.imgHead = null;
        target.tvName = null;
        target.llBar = null;
        target.llName = null;
        target.rcRank = null;
        target.imgInviteCode = null;
        target.imgCard = null;
        target.txtFamilyNumber = null;
        target.llFamily = null;
        target.txtCoupon = null;
        target.txtHealthIntegrate = null;
        target.rcMsg = null;
        target.proceedView = null;
        target.txtAllProceed = null;
        target.rcProceedList = null;
        target.workOrder = null;
        target.txtAllWorkOrder = null;
        target.rcWorkOrderList = null;
        target.tvTitle = null;
        target.refreshLayout = null;
        target.imgAlarms = null;
        target.tvBacklog = null;
        target.rlToday = null;
        target.rcBacklogList = null;
        target.sendOrder = null;
        target.tvSendOrder = null;
        target.rlSendOrder = null;
        target.rcSendOrder = null;
        target.workOrder2 = null;
        target.rlProceed = null;
        target.onlineView = null;
        target.txtInquiry = null;
        target.rlOnLine = null;
        target.rcInquiryMsg = null;

        // Listeners are detached through the saved view copies, because the matching fragment
        // fields were already nulled above.
        txtAllProceedView.setOnClickListener(null);
        txtAllProceedView = null;
        txtAllWorkOrderView.setOnClickListener(null);
        txtAllWorkOrderView = null;
        tvBacklogView.setOnClickListener(null);
        tvBacklogView = null;
        tvSendOrderView.setOnClickListener(null);
        tvSendOrderView = null;
        txtInquiryView.setOnClickListener(null);
        txtInquiryView = null;
    }
}
