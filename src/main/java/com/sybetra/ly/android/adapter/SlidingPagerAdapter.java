package com.sybetra.ly.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager for a sliding tab strip. The lists are held by reference, so callers fill them and then
 * call notifyDataSetChanged.
 */
public class SlidingPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private List<String> titles;

    public SlidingPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        // The count comes from fragments alone, so titles needs at least as many entries.
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Read from the live list, so the count follows the caller's edits after
        // notifyDataSetChanged.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
