package com.drarelio.base.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.drarelio.base.adapter.FsFragmentAdapter;

/**
 * ViewPager whose height, unless fixed by its parent, is that of the current page; callers
 * request a layout after a page change so the height follows the page.
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getAdapter() instanceof FsFragmentAdapter
                && getCurrentItem() < getAdapter().getCount()) {
            View page = ((FsFragmentAdapter) getAdapter()).getItem(getCurrentItem()).getView();
            if (page != null && page.getParent() == this) {
                page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
