/* Stand-in for FlowLayout's TagAdapter (library not served by any registry here): the tags and the view made for each.
   It has no getContext(), so that call in an anonymous subclass reaches the enclosing class. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
