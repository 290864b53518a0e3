/*
 * Supplies a FragmentPagerAdapter with pages and tab titles held in two parallel lists, so one
 * position indexes both.
 */
package com.melvetor.novelfifty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {


    private final List<String> titels = new ArrayList<String>();

    private final List<Fragment> fragments = new ArrayList<Fragment>();

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);

    }

    /**
     * Fragment and title are appended together to keep both lists the same length; the order of
     * calls is the page order.
     */
    public void AddLists(Fragment fragment, String string) {

        fragments.add(fragment);
        titels.add(string);

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        return titels.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments only; getPageTitle relies on titels having the same
        // size.
        return fragments.size();
    }
}
