/*
 * Hands a fixed list of fragments to a view pager in list order, one page per fragment.
 */
package com.sybetra.ly.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments in order, without titles.
 */
public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public CommonFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws for a position outside the list; getCount keeps the pager inside it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of a failure.
        return fragments == null ? 0 : fragments.size();
    }
}
