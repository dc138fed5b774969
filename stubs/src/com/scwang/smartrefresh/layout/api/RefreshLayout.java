// Stand-in for SmartRefreshLayout 1.x: the RefreshLayout interface handed to the refresh and
// load-more listeners. Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** Ends a running refresh: the header shows its finished state and slides back. */
    RefreshLayout finishRefresh();

    /** Ends a running load-more: the footer shows its finished state and slides back. */
    RefreshLayout finishLoadMore();

    /** Turns pull-up-to-load-more on or off. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
