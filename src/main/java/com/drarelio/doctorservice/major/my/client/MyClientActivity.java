/*
 * Lists the user's customers in grouped sections with a side index bar for jumping between
 * letters. initView sets up the list and index bar and asks the presenter for the customers.
 * getMyCustomer receives the result and loads the groups into the adapter. Touching a letter
 * scrolls to the first matching group, and tapping a customer opens its details screen with that
 * customer's patient id.
 */
package com.drarelio.doctorservice.major.my.client;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarelio.base.utils.Utils;
import com.drarelio.base.weight.SideIndexBar;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.bean.MyCustomerBean;
import com.drarelio.doctorservice.major.adapter.MyClientDetailsItemAdapter;
import com.drarelio.doctorservice.major.my.client.details.MyClientDetailsActivity;

import java.util.List;

public class MyClientActivity extends BaseActivity<MyClientPresenter>
        implements MyClientContract.View {

    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.tv_overlay)
    TextView tvOverlay;
    @BindView(R.id.sideIndexBar)
    SideIndexBar sideIndexBar;
    @BindView(R.id.rl_side_index_bar)
    FrameLayout rlSideIndexBar;
    private MyClientDetailsItemAdapter mMyClientDetailsItemAdapter;


    private LinearLayoutManager mLayoutManager;

    @Override
    protected MyClientPresenter createPresenter() {
        return new MyClientPresenter(this);
    }

    @Override
    public void initView() {

        // The layout manager is kept in a field because scrollToSection needs it to scroll by
        // position.
        mLayoutManager = new LinearLayoutManager(mActivity);

        rcList.setLayoutManager(mLayoutManager);
        mMyClientDetailsItemAdapter = new MyClientDetailsItemAdapter(R.layout.adapter_service_staff);
        rcList.setAdapter(mMyClientDetailsItemAdapter);
        // The overlay TextView displays the letter currently touched on the index bar.
        sideIndexBar.setOverlayTextView(tvOverlay);
        sideIndexBar.setNavigationBarHeight(Utils.getNavHeight(mActivity));

        sideIndexBar.setOnIndexChangedListener(new SideIndexBar.OnIndexTouchedChangedListener() {
            @Override
            public void onIndexChanged(String index, int position) {
                scrollToSection(index);
            }
        });

        // 获取我的客户列表
        mPresenter.getMyCustomer();

        // The handler receives a group index and a child index. The group is looked up in the
        // adapter, and the child is looked up in that group's customer list.
        mMyClientDetailsItemAdapter.setOnItemClickListner(new MyClientDetailsItemAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {

                MyCustomerBean.DataBean.CustomerListBean item = mMyClientDetailsItemAdapter.getItem(groupPosition);
                MyCustomerBean.DataBean.CustomerListBean.CustomersBean customersBean = item.getCustomers().get(childPosition);

                MyClientDetailsActivity.startAction(mActivity, customersBean.getPatientId());

            }
        });

    }

    @Override
    public void getMyCustomer(MyCustomerBean bean) {

        // If the response has no data or no customer list, the adapter keeps whatever it showed
        // before.
        if ((bean.getData() != null) && (bean.getData().getCustomerList() != null)) {
            List<MyCustomerBean.DataBean.CustomerListBean> customerBeans = bean.getData().getCustomerList();
            mMyClientDetailsItemAdapter.setNewInstance(customerBeans);
        }
    }

    /**
     * Searches the groups in order and stops at the first one whose alphabet equals the touched
     * index, ignoring case. For example, touching "c" when groups are A, B, C scrolls position 2
     * to the top with zero offset. When no group matches, the list does not move.
     */
    private void scrollToSection(String sectionName) {

        for (int i = 0; i < mMyClientDetailsItemAdapter.getData().size(); i++) {
            String alphabet = mMyClientDetailsItemAdapter.getData().get(i).getAlphabet();
            if (sectionName.equalsIgnoreCase(alphabet)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
    }

    @Override
    public String getActivityTitle() {
        return "我的客户";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_client;
    }
}
