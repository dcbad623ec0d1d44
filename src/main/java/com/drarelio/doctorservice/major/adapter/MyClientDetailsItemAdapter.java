/*
 * Binds grouped customer rows: each group row shows its alphabet heading in tv_title and hosts a
 * nested vertical list in which MyClientDetailsItem2Adapter displays that group's customers. Taps
 * inside a nested list are turned into a pair of group and child positions and passed to the one
 * callback registered through setOnItemClickListner. The callback field is read at tap time, so it
 * may be set before or after rows are bound.
 */
package com.drarelio.doctorservice.major.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyCustomerBean;

/**
 * <pre>
 *     desc   :页面描述：    父列表使用
 */
public class MyClientDetailsItemAdapter extends BaseQuickAdapter<MyCustomerBean.DataBean.CustomerListBean, BaseViewHolder> {

    /**
     * Receiver of group and child taps; while it is null, taps in nested lists are ignored.
     */
    private onItemClickListener mOnItemClick;

    public MyClientDetailsItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyCustomerBean.DataBean.CustomerListBean item) {

//** ------------------------------------------父列表 =使用-------------------------------------------------------**//
        RecyclerView rcList = baseViewHolder.getView(R.id.rc_list);
        // A new layout manager and child adapter are built on every bind, so a recycled group row
        // replaces the previous group's customers instead of reusing its nested adapter.
        rcList.setLayoutManager(new LinearLayoutManager(getContext()));
        MyClientDetailsItem2Adapter customerAdapter = new MyClientDetailsItem2Adapter(R.layout.adapter_item_service_staff);
        rcList.setAdapter(customerAdapter);
        // When a group has no customer list, setNewInstance is skipped and the freshly created
        // child adapter is left without data.
        if (item.getCustomers() != null) {
            customerAdapter.setNewInstance(item.getCustomers());
        }
        baseViewHolder.setText(R.id.tv_title, item.getAlphabet());


//** -------------------------------------------子列表 =设置点击事件------------------------------------------------**//
        customerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (mOnItemClick != null) {
                    // The group index is read from the holder when the tap happens, not captured
                    // at bind time; for example, tapping the third customer in the second group
                    // reports (1, 2).
                    mOnItemClick.onItemClick(baseViewHolder.getPosition(), position);
                }
            }
        });


    }

    public interface onItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding taps.
     */
    public void setOnItemClickListner(onItemClickListener onItemClickListner) {
        this.mOnItemClick = onItemClickListner;
    }


}
