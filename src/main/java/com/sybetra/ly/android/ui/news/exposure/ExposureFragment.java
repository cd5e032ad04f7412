/*
 * News list fragment that reuses NewsFragemnt's list and adds an ExposureHeader above it.
 * newInstance stores the channel id in the arguments under "channelId". initAdapter lets the
 * parent set up its list first, then attaches the header to zxListAdapter.
 */
package com.sybetra.ly.android.ui.news.exposure;

import android.os.Bundle;
import android.view.View;

import com.sybetra.ly.android.ui.news.NewsFragemnt;
import com.sybetra.ly.android.widget.header.ExposureHeader;

public class ExposureFragment extends NewsFragemnt {

    private ExposureHeader header;

    public static ExposureFragment newInstance(String channelid) {
        ExposureFragment fragment = new ExposureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();

        header = new ExposureHeader(getActivity());
        // The header is added only after the parent's initAdapter has run, since that call comes
        // first here.
        zxListAdapter.addHeaderView(header);
        // setHeaderAndEmpty(true) keeps the header shown while the list displays its empty view.
        zxListAdapter.setHeaderAndEmpty(true);

        header.setOnClickImpl(new ExposureHeader.OnClickImpl() {
            @Override
            public void onExposure() {

            }
        });
    }
}
