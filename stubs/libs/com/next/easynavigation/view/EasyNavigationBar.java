/* Stand-in for EasyNavigationBar (library not served by any registry here): a fragment area above a row of tabs. Each tab
   is one clickable TextView with its icon on top; a tap asks the listener, then shows that tab's fragment (added to the
   given FragmentManager on first use) and hides the others. The message/hint point settings are taken and not drawn. */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titles = new String[0];
    private int[] normalIcons;
    private int[] selectIcons;
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private float tabTextSize = 12;
    private int textSizeType = TypedValue.COMPLEX_UNIT_SP;
    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    private int navigationBackground = Color.WHITE;
    private OnTabClickListener onTabClickListener;
    private final FrameLayout content;
    private final LinearLayout tabRow;
    private int current = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The defaults are the fields' first values. */
    public EasyNavigationBar defaultSetting() {
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar tabTextSize(int size) {
        tabTextSize = size;
        return this;
    }

    /** The unit of tabTextSize, a TypedValue.COMPLEX_UNIT_* value. */
    public EasyNavigationBar textSizeType(int type) {
        textSizeType = type;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        navigationBackground = color;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    // The icons are drawn at their own size, the fragments do not swipe, and no message or hint point is shown, so these
    // settings change nothing.
    public EasyNavigationBar scaleType(ImageView.ScaleType scaleType) {
        return this;
    }

    public EasyNavigationBar smoothScroll(boolean smooth) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar hintPointSize(float size) {
        return this;
    }

    public EasyNavigationBar hintPointTop(int top) {
        return this;
    }

    public EasyNavigationBar msgPointLeft(int left) {
        return this;
    }

    public EasyNavigationBar msgPointTop(int top) {
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int size) {
        return this;
    }

    public EasyNavigationBar msgPointSize(float size) {
        return this;
    }

    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreRadius(int radius) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreWidth(float width) {
        return this;
    }

    public EasyNavigationBar setMsgPointMoreHeight(float height) {
        return this;
    }

    /** Makes the tabs and shows the first one. */
    public void build() {
        tabRow.removeAllViews();
        tabRow.setBackgroundColor(navigationBackground);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(textSizeType, tabTextSize);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            int position = i;
            tab.setOnClickListener(v -> onTabClick(v, position));
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(0);
    }

    private void onTabClick(View tab, int position) {
        if (position == current) {
            if (onTabClickListener != null) onTabClickListener.onTabReSelectEvent(tab, position);
        } else if (onTabClickListener == null || !onTabClickListener.onTabSelectEvent(tab, position)) {
            select(position);
        }
    }

    private void select(int position) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            TextView tab = (TextView) tabRow.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectTextColor : normalTextColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? selectIcons[i] : normalIcons[i], 0, 0);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) transaction.hide(fragments.get(current));
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) transaction.show(fragment);
        else transaction.add(content.getId(), fragment);
        transaction.commitNow();
        current = position;
    }
}
