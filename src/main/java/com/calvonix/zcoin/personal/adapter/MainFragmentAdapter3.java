/*
 * Pages through a fixed fragment array with FragmentPagerAdapter and records, in the caller's tags
 * array, the tag of each page's fragment. Callers can then read these tags back through getTags.
 */
package com.calvonix.zcoin.personal.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MainFragmentAdapter3 extends FragmentPagerAdapter {
    private Fragment[] fragments;
    private String[] titles;
    private String[] tags;

    public MainFragmentAdapter3(FragmentManager fm, String[] titles, Fragment[] fragments, String[] tags) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.tags = tags;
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

    public String[] getTags() {
        return tags;
    }
    private static String makeFragmentTag(int viewId, int index) {
        // Builds tags of the form "android:switcher:viewId:index", which is the form
        // FragmentPagerAdapter uses when item ids equal positions. For example, container id 100
        // and page 2 give "android:switcher:100:2".
        return "android:switcher:" + viewId + ":" + index;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int viewId = container.getId();
        final String tag = makeFragmentTag(viewId, position);
        // Writes into the array passed to the constructor, so that array needs at least getCount
        // entries; a slot is filled only after its page has been instantiated.
        tags[position] = tag;
        return super.instantiateItem(container, position);
    }
}
