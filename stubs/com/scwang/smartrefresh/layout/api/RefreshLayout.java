// Stand-in for SmartRefreshLayout's RefreshLayout interface: the refresh container handed to listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout finishRefresh();

    boolean autoRefresh(int delayed, int duration, float dragRate);
}
