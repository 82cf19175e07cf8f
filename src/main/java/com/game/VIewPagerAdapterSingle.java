/*
 * Supplies three pages for a ViewPager: positions 0 and 2 each get a new FragmentChat, position 1
 * gets a FragmentTools, and each position has its own fixed title.
 */
package com.game;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class VIewPagerAdapterSingle extends FragmentPagerAdapter {
    public VIewPagerAdapterSingle(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 2 returns null; getCount keeps the pager within that range.
        Fragment f = null;
        switch (position) {
            case 0:
                f = new FragmentChat();

                break;
            case 1:
                f = new FragmentTools();
                break;
            case 2:
                f = new FragmentChat();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        switch (position) {
            case 0:
                return "اعضای تیم";

            case 1:
                return "ابزارها";

            case 2:
                return "گفتگو";

        }

        // Positions outside 0 to 2 fall back to the superclass title.
        return super.getPageTitle(position);
    }
}
