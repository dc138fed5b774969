// Stand-in for SmartRefreshLayout 1.x: called when the user pulls the content up far enough at
// its end and lets go, while load-more is enabled.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
