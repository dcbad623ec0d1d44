/*
 * Binds settings menu rows from MyListBean: an icon drawable, a name, an optional hint on the
 * right, and two divider views whose visibility depends on the row's position in the list.
 */
package com.drarelio.doctorservice.major.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarelio.doctorservice.R;
import com.drarelio.doctorservice.bean.MyListBean;

public class MySettingAdapter extends BaseQuickAdapter<MyListBean, BaseViewHolder> {


    public MySettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyListBean item) {
        ImageView imgHead = baseViewHolder.getView(R.id.img_head);

        imgHead.setImageDrawable(item.getIcon());
        baseViewHolder.setText(R.id.tv_name, item.getName());
        // An empty or null hint writes an empty string so a recycled row does not keep an older
        // hint; a non-empty hint gets four trailing spaces added after it.
        if(!TextUtils.isEmpty(item.getHint())){
            baseViewHolder.setText(R.id.tv_right_name, item.getHint()+"    ");
        }else {
            baseViewHolder.setText(R.id.tv_right_name, "");
        }
        // The view divider is shown only on every third row: positions 2, 5 and 8 give (position +
        // 1) % 3 == 0, while positions 0, 1, 3 and 4 hide it.
        if((baseViewHolder.getPosition()+1)%3==0){
            baseViewHolder.setGone(R.id.view,false);
        }else {
            baseViewHolder.setGone(R.id.view,true);

        }

        // Only the final row shows view_line; every other row hides it.
        if(baseViewHolder.getPosition()==getData().size()-1){
            baseViewHolder.setGone(R.id.view_line,false);

        }else {
            baseViewHolder.setGone(R.id.view_line,true);
        }

    }
}
