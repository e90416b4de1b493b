/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves in this
 * package: the refresh layout as its listeners see it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** true stops load-more (the end of the data is reached) until it is set false again. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
