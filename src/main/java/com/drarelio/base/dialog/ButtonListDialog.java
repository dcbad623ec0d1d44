/*
 * Bottom popup that, when the popup is created, inflates one row per string into the item
 * container and hands the listener the tapped row's list index; the cancel row only closes it.
 */
package com.drarelio.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarelio.base.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

/**
 * Bottom list of choices with a cancel row. A tap closes the list and reports the index of the
 * tapped item.
 */
public class ButtonListDialog extends BottomPopupView {

    private final List<String> mItems;
    private final onClickListener mOnClickListener;

    public ButtonListDialog(@NonNull Context context, List<String> items, onClickListener onClickListener) {
        super(context);
        mItems = items;
        mOnClickListener = onClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.base_dialog_button_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout llItems = findViewById(R.id.ll_items);
        for (int i = 0; i < mItems.size(); i++) {
            TextView tvItem = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.base_item_button_list, llItems, false);
            tvItem.setText(mItems.get(i));
            // A fixed copy of the loop index for the lambda, so the row for the third string
            // reports 2 and not the loop's final value.
            int position = i;
            tvItem.setOnClickListener(v -> {
                // Dismiss runs before the listener, so the popup is already closing when the
                // listener acts on the index.
                dismiss();
                mOnClickListener.onItemClickListener(position);
            });
            llItems.addView(tvItem);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface onClickListener {
        void onItemClickListener(int position);
    }
}
