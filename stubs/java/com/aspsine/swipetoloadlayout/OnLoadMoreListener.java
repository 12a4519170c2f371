// A plain stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry
// serves, holding only the members the app calls.
package com.aspsine.swipetoloadlayout;

/** Told when loading more starts. */
public interface OnLoadMoreListener {
    /** Loading more was started. */
    void onLoadMore();
}
