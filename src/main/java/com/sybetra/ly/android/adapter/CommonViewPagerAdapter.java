/*
 * Adds tab titles to the fragment pager and records which fragment the pager last reported as its
 * primary page.
 */
package com.sybetra.ly.android.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages paired by index with tab titles. currentFragment is the page on screen.
 */
public class CommonViewPagerAdapter extends CommonFragmentPagerAdapter {
    public Fragment currentFragment;
    private List<String> titles;

    public CommonViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles need at least as many entries as there are fragments, or later pages throw here.
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this again as the shown page changes, so the field follows swipes and
        // stays null before the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
