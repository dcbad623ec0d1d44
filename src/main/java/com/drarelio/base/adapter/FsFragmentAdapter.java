/*
 * Keeps pager pages and titles in two parallel lists, filled through addFragment and read by
 * position by the pager callbacks. Each page the pager creates is recorded and shown in its own
 * committed transaction. setNewFragments later removes every recorded page at once and notifies
 * the pager. Because getItemPosition reports every page as gone, that notification makes the pager
 * rebuild all pages from the current fragmentList.
 */
package com.drarelio.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FsFragmentAdapter extends FragmentStatePagerAdapter {

    /**
     * Index i here and in fragmentTitleList describe the same page, so both lists must be appended
     * together through addFragment.
     */
    public final List<Fragment> fragmentList = new ArrayList<>();
    public final List<String> fragmentTitleList = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Pages the pager has created, growing by one per instantiateItem call until setNewFragments
     * clears it.
     */
    private List<Fragment> tags = new ArrayList<>();


    public FsFragmentAdapter(@NonNull FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }


    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitleList.get(position);
    }

    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass returns the page for this position, either restored or taken from
        // getItem.
        Fragment index = (Fragment) super.instantiateItem(container, position);
        // The state adapter adds its pages without a tag, so the page itself is recorded.
        tags.add(index);
        fragmentManager.beginTransaction().show(index).commit();
        return index;

    }



    /**
     * Replaces every shown page; call it after changing fragmentList so the pager rebuilds from
     * the new contents.
     */
    public void setNewFragments() {
        if (tags != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < tags.size(); i++) {
                transaction.remove(tags.get(i));
            }
            transaction.commit();
            // Runs the removal now, so the old fragments are detached before the pager is notified
            // and asks for new items.
            fragmentManager.executePendingTransactions();
            tags.clear();
        }
        notifyDataSetChanged();
    }


    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        fragmentTitleList.add(title);
    }


    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marks each existing page as removed on every notifyDataSetChanged, so the pager destroys
        // and re-requests all pages instead of keeping stale ones.
        return POSITION_NONE;
    }
}
