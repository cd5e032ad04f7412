/*
 * Reuses the NewsFragemnt list and puts an LYHHeader above its items; setHeaderAndEmpty(true)
 * keeps the header visible while the list shows its empty view.
 */
package com.sybetra.ly.android.ui.news.lyh;

import com.sybetra.ly.android.ui.news.NewsFragemnt;
import com.sybetra.ly.android.widget.header.LYHHeader;

/**
 * @describe 临沂号
 */

public class LYHFragemnt extends NewsFragemnt {

    private LYHHeader lyhHeader;

    @Override
    protected void initAdapter() {
        super.initAdapter();
        lyhHeader = new LYHHeader(getActivity());
        zxListAdapter.addHeaderView(lyhHeader);
        zxListAdapter.setHeaderAndEmpty(true);
    }
}
