/*
 * Maps tab positions to news fragments for a pager, building a new fragment instance on each
 * getItem call.
 */
package com.daldevan.supertips.news.logic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class NewsTabsAdapter extends FragmentStatePagerAdapter {

    private int mNumOfTabs;
    public NewsTabsAdapter(FragmentManager fm,int NumOfTabs){
        super(fm);
        this.mNumOfTabs=NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0: return new Premier();
            case 1:return new Champions();
            case 2: return new Top();
            case 3: return new Transfer();
            default: return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the count given to the constructor; with a count above four, getItem returns
        // null for the extra pages.
        return mNumOfTabs;
    }
}
