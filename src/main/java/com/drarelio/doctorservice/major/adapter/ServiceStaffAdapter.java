/*
 * Binds grouped service staff rows: each group row shows its alphabet heading in tv_title and
 * hosts a nested vertical list in which ServiceStaffItemAdapter displays that group's users. A tap
 * on a user in a nested list is reported to the one callback set through setOnItemClickListner as
 * the group position plus the position inside the group. The callback field is read when the tap
 * happens.
 */
package com.drarelio.doctorservice.major.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.ServiceStaffBean;

/**
 * <pre>
 *     desc   :页面描述：    父列表使用
 */
public class ServiceStaffAdapter extends BaseQuickAdapter<ServiceStaffBean.DataBean.UserListBean, BaseViewHolder> {

    /**
     * Callback for group and child taps; while it is null, taps are dropped.
     */
    private onItemClickListener mOnItemClick;

    public ServiceStaffAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ServiceStaffBean.DataBean.UserListBean item) {

//** ------------------------------------------父列表 =使用-------------------------------------------------------**//
        RecyclerView rcList = baseViewHolder.getView(R.id.rc_list);
        // The nested adapter and layout manager are rebuilt on each bind, so a recycled group row
        // shows only the current group's users.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        ServiceStaffItemAdapter serviceStaffAdapter = new ServiceStaffItemAdapter(R.layout.adapter_item_service_staff);
        rcList.setAdapter(serviceStaffAdapter);
        // A group with a null user list skips setNewInstance, so its nested list has no data.
        if (item.getUsers() != null) {
            serviceStaffAdapter.setNewInstance(item.getUsers());
        }
        baseViewHolder.setText(R.id.tv_title, item.getAlphabet());


//** -------------------------------------------子列表 =设置点击事件------------------------------------------------**//
        serviceStaffAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (mOnItemClick != null) {
                    // The group position comes from the holder at tap time; for example, the first
                    // user in the fourth group is reported as (3, 0).
                    mOnItemClick.onItemClick(baseViewHolder.getPosition(), position);
                }
            }
        });


    }

    public interface onItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * Replaces any earlier callback; null turns forwarding off.
     */
    public void setOnItemClickListner(onItemClickListener onItemClickListner) {
        this.mOnItemClick = onItemClickListner;
    }


}
