package com.sybetra.ly.android.adapter.news;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.sybetra.ly.android.model.Channel;

import java.util.List;

/**
 * One page per channel, titled by the channel. Both lists are shared with the caller, which
 * rebuilds them and calls notifyDataSetChanged; every page is then recreated.
 */
public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;
    private List<Channel> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<Channel> channels) {
        super(fm);
        this.fragments = fragments;
        // Channels are indexed like the fragments and give the page titles.
        this.channels = channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTitle();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // reordered or removed channels leave no stale fragment behind.
        return POSITION_NONE;
    }
}
