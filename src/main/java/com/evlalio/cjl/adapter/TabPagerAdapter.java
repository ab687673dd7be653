/*
 * Adds tab titles to the fragment pager. Titles are matched to fragments by index.
 */
package com.evlalio.cjl.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * A FragmentAdapter whose pages carry tab titles, the n-th title for the n-th fragment.
 */
public class TabPagerAdapter extends FragmentAdapter {

    private final String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The array must be at least as long as the fragment list. A shorter array throws when a
        // later tab asks for its title.
        return titles[position];
    }
}
