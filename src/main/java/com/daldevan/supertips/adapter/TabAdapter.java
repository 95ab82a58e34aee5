/*
 * Supplies a view pager with its tab pages: position 0 builds a new fsingles, position 1 a new
 * fhistory, and any other position returns null. The page count is the number given to the
 * constructor, not derived from the switch.
 */
package com.daldevan.supertips.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldevan.supertips.fragments.fhistory;
import com.daldevan.supertips.fragments.fsingles;

public class TabAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    public TabAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return new fsingles();
            case 1:
                return new fhistory();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
