/*
 * Supplies the fragments for a tabbed pager and creates a new fragment each time the pager asks
 * for a page.
 */
package com.daldevan.supertips.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.daldevan.supertips.fragments.fcombo;
import com.daldevan.supertips.fragments.fcomboHisto;

public class ComboTabAdapter extends FragmentStatePagerAdapter {
    private int mNumOfTabs;

    public ComboTabAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 yield a fragment; the tab count comes from the constructor.
        switch (position) {
            case 0:
                return new fcombo();
            case 1:
                return new fcomboHisto();
        }
        return null;
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
