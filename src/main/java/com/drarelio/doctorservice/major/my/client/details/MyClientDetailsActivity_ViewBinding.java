/*
 * Connects MyClientDetailsActivity's view fields to the views in its layout, and releases them
 * later. Each lookup finds the view by id and casts it. If the view is missing or of another type,
 * the lookup fails with the quoted field name in the message.
 */
package com.drarelio.doctorservice.major.my.client.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drarelio.base.weight.AutoHeightViewPager;
import com.drarelio.doctorservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyClientDetailsActivity_ViewBinding implements Unbinder {
    private MyClientDetailsActivity target;

    public MyClientDetailsActivity_ViewBinding(MyClientDetailsActivity target) {
        // With only the activity given, lookups search its whole window, starting from the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public MyClientDetailsActivity_ViewBinding(MyClientDetailsActivity target, View source) {
        this.target = target;

        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSax = Utils.findRequiredViewAsType(source, R.id.tv_sax, "field 'tvSax'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", AutoHeightViewPager.class);
    }

    @Override
    public void unbind() {
        // Copying and then clearing target first makes a second unbind fail at once instead of
        // touching the fields twice.
        MyClientDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.imgHead = null;
        target.tvName = null;
        target.tvSax = null;
        target.tvCardNumber = null;
        target.tvPhone = null;
        target.tabLayout = null;
        target.viewpager = null;
    }
}
