package com.drarelio.base.weight;

import android.app.Activity;

import com.drarelio.base.adapter.FsFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Joins a pager of fragments with its tab row. All pages must be added to the adapter before
 * vpSetHomeData.
 */
public class ViewPageComment {

    /**
     * More tabs than this scroll instead of sharing the width.
     */
    private static final int MAX_FIXED_TABS = 4;

    private final FsFragmentAdapter mAdapter;
    private final ArrayList<String> mTitles;
    private final AutoHeightViewPager mViewPager;
    private final TabLayout mTabLayout;

    /**
     * @param titles tab labels, one per page
     */
    public ViewPageComment(Activity activity, FsFragmentAdapter adapter, ArrayList<String> titles,
                           AutoHeightViewPager viewPager, TabLayout tabLayout) {
        mAdapter = adapter;
        mTitles = titles;
        mViewPager = viewPager;
        mTabLayout = tabLayout;
    }

    /**
     * Tab labels are the adapter's page titles.
     */
    public ViewPageComment(Activity activity, FsFragmentAdapter adapter, AutoHeightViewPager viewPager,
                           TabLayout tabLayout) {
        this(activity, adapter, null, viewPager, tabLayout);
    }

    public void vpSetHomeData() {
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(mAdapter.getCount() > MAX_FIXED_TABS ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        if (mTitles != null) {
            for (int i = 0; i < mTitles.size() && i < mTabLayout.getTabCount(); i++) {
                mTabLayout.getTabAt(i).setText(mTitles.get(i));
            }
        }
    }
}
