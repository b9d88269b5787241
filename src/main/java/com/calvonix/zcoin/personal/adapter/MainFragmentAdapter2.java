/*
 * Pages through a fixed fragment array with FragmentStatePagerAdapter and takes each page title
 * from the titles array at the same index. getCount uses only fragments, so titles needs at least
 * as many entries.
 */
package com.calvonix.zcoin.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MainFragmentAdapter2 extends FragmentStatePagerAdapter {

    private Fragment[] fragments;
    private String[] titles;


    public MainFragmentAdapter2(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
