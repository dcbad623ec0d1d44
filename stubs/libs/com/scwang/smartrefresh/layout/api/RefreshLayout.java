/* Stand-in for SmartRefreshLayout v1's RefreshLayout (library not served by any registry here): what a listener may call back. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the refresh after delayed milliseconds. */
    void finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds. */
    void finishLoadMore(int delayed);
}
