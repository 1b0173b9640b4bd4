package com.lannetix.lanhai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * HomeFragment's pages, one fragment per channel. FragmentPagerAdapter finds a page already in
 * the FragmentManager by an item-id tag; the id here is the fragment instance's own, so an adapter
 * set after the tabs change shows its own fragments, never ones kept from the previous adapter.
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept so pages dropped from the list can be removed in destroyItem.
     */
    private FragmentManager fm;
    private List<Fragment> fragments;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the FragmentManager holds no page under this item's id.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Two different fragment instances at the same position give different ids, so no stale
        // page is reused.
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Fragment equality is identity, so this asks whether this very instance is still a page.
        if (fragments.contains(object)) {
            // Paged out: detached and kept, to be attached again when paged back.
            super.destroyItem(container, position, object);
        } else {
            // HomeFragment refills the same list before setting a new adapter, so a page no longer
            // in it belongs to the replaced adapter: removed, not left detached and subscribed.
            fm.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }
    }
}
