/*
 * Pages through a fixed fragment array with FragmentPagerAdapter and takes each title from the
 * titles array at the same index. A null fragment array counts as zero pages, so the pager can be
 * set up before any fragments exist.
 */
package com.calvonix.zcoin.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainFragmentAdapter4 extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;


    public MainFragmentAdapter4(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The null branch matches getCount, which reports zero pages for a null array.
        return fragments == null ? null : fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
