package com.drarelio.base.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a horizontal list shown in groups of itemCount: edgeSpace before the first and after
 * the last item of each group, itemSpace between the items of a group.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mEdgeSpace;
    private final int mItemSpace;
    private final int mItemCount;

    public RecyclerItemDecoration(int edgeSpace, int itemSpace, int itemCount) {
        mEdgeSpace = edgeSpace;
        mItemSpace = itemSpace;
        mItemCount = itemCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view) % mItemCount;
        outRect.left = index == 0 ? mEdgeSpace : mItemSpace;
        outRect.right = index == mItemCount - 1 ? mEdgeSpace : 0;
    }
}
