/*
 * Serves a fixed list of fragments as ViewPager pages, with the page count and the page lookup
 * read straight from the list passed in.
 */
package com.pelralia.angel.yonghu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int index) {
        return fragments.get(index);
    }

    /**
     * The body is empty and does not call super, so pages that leave the kept range are not
     * detached by the adapter.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
