/*
 * Loads the newest posts of one topic, reading the topic id from the fragment arguments. It reuses
 * the inherited page, pageSize, adapter and empty view and only builds its own request. The third
 * request argument is 0, where NewBestFragment sends 1.
 */
package com.sybetra.ly.android.ui.wq;

import android.os.Bundle;

import com.sybetra.ly.android.api.BaseObserver;
import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.api.remote.MonitorApi;
import com.sybetra.ly.android.request.WqNewestTopicReq;
import com.sybetra.ly.android.response.WqDynamicRes;
import com.sybetra.ly.android.util.UIUtil;

import java.util.List;

public class NewestStateFragment extends FreshStateFragment {

    /**
     * The key under which newInstance stores the topic id and initExtra reads it back.
     */
    protected static final String ARG_PARAM2 = "param2";

    private String mTopicId;

    public static NewestStateFragment newInstance(String topicId) {
        NewestStateFragment fragment = new NewestStateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initExtra() {
        if (getArguments() != null) {
            mTopicId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        // A refresh asks for page 1, otherwise the current page. mTopicId is null if the fragment
        // has no arguments.
        WqNewestTopicReq newestTopicReq = new WqNewestTopicReq(isRefresh ? 1 : page, pageSize, 0,mTopicId);
        addSubscription(MonitorApi.getInstance().getNewestState(newestTopicReq),
                new BaseObserver<List<WqDynamicRes>>(getActivity()) {
            @Override
            protected void onSuccess(List<WqDynamicRes> wqDynamicRes) {
                // After a refresh page ends at 2; after a load-more it advances by one.
                if (isRefresh)
                    page = 1;
                page++;
                UIUtil.onSuccess(isRefresh, mAdapter, wqDynamicRes, emptyView, pageSize);

            }

            @Override
            protected void onFailure(ApiException e, int errorCode) {
                super.onFailure(e, errorCode);
                // page is not advanced on failure, so the next load-more asks for the same page
                // again.
                UIUtil.onFailure(isRefresh, mAdapter, emptyView);
            }
        });
    }
}
