/* Stand-in for FlowLayout's TagFlowLayout (library not served by any registry here): a FlowLayout holding one view per tag
   of its TagAdapter. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.tagDatas.size(); i++) {
            addView(adapter.getView(this, i, adapter.tagDatas.get(i)));
        }
    }
}
