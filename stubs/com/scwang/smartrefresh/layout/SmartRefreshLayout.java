// Stand-in for SmartRefreshLayout 1.x: pull-down-to-refresh container around one content child.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    // Qualified: the simple name would mean SwipeRefreshLayout's inherited OnRefreshListener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pull by the user starts the same refresh as autoRefresh.
        super.setOnRefreshListener(() -> {
            if (listener != null) listener.onRefresh(this);
        });
    }

    public SmartRefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /** After delayed ms shows the refreshing state and calls the listener; false if refreshing already. */
    @Override
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        // duration and dragRate are ignored here, while the real layout uses them to animate the
        // header pull.
        if (isRefreshing()) return false;
        postDelayed(() -> {
            setRefreshing(true);
            if (listener != null) listener.onRefresh(this);
        }, delayed);
        return true;
    }
}
