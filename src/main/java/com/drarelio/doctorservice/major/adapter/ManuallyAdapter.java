/*
 * Binds health measurement items to rows holding a type name, unit, icon and an editable value.
 * Each row's EditText writes edits back into its current item through a TextWatcher, which is
 * stored in the EditText's tag so the next bind of that view can remove it. The icon is chosen by
 * comparing the type name with fixed names.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.base.utils.Utils;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.HealthAcquisitionsBean;

public class ManuallyAdapter extends BaseQuickAdapter<HealthAcquisitionsBean.DataBean, BaseViewHolder> {


    public ManuallyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthAcquisitionsBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.img_view);
        helper.setText(R.id.tv_healthTypeName, item.getHealthTypeName());
        helper.setText(R.id.tv_referUnit, item.getReferUnit());
        EditText ed_1 = helper.getView(R.id.ed_1);
        // A recycled row first drops the watcher of the item it showed before, so neither the text
        // set below nor later edits reach that item.
        if (ed_1.getTag() instanceof TextWatcher) {
            ed_1.removeTextChangedListener((TextWatcher) ed_1.getTag());
        }
        // An empty stored value empties ed_1, so it never shows another item's value.
        if (!TextUtils.isEmpty(item.getMeasureValue())) {
            // The stored value is passed through Utils.isInteger and its result is shown.
            ed_1.setText(Utils.isInteger(item.getMeasureValue()));
        } else {
            ed_1.setText("");
        }
        // Created for each bind so it captures this bind's item; a watcher made once per view
        // would write into whichever item it was first bound to.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input is trimmed before storing, so " 72 " is stored as "72" and an emptied
                // field stores "".
                item.setMeasureValue(s.toString().trim());
            }
        };
        // Added only after setText, so filling the field during binding does not call
        // setMeasureValue on the item.
        ed_1.addTextChangedListener(watcher);
        // The tag is what the removal step at the top of the next bind reads back.
        ed_1.setTag(watcher);

        // Diastolic (舒张压) and systolic (收缩压) pressure share icon_xueya; a type name matching none
        // of the seven names sets no drawable, so img_view keeps whatever it showed before.
        if (item.getHealthTypeName().equals("心率")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xinlv));
        } else if (item.getHealthTypeName().equals("血氧")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueyang));
        } else if (item.getHealthTypeName().equals("体温")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_tiwen));
        } else if (item.getHealthTypeName().equals("舒张压")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueya));
        } else if (item.getHealthTypeName().equals("收缩压")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xueya));
        } else if (item.getHealthTypeName().equals("血糖")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_xuetang));
        } else if (item.getHealthTypeName().equals("尿酸")) {
            imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_niaosuan));
        }
    }

}
