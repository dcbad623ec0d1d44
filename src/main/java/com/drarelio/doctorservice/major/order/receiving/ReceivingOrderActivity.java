/*
 * Screen launched by startAction with an explicit intent and no extras. It supplies only its title
 * and layout resource, creates no presenter and sets up no views in initView.
 */
package com.drarelio.doctorservice.major.order.receiving;

import android.content.Context;
import android.content.Intent;

import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.base.BaseActivity;
import com.drarelio.doctorservice.base.BasePresenter;

public class ReceivingOrderActivity extends BaseActivity{


    /**
     * Opens this screen from any Context; no order data is passed along.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, ReceivingOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public String getActivityTitle() {
        return "接单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_receiving_order;
    }
}
