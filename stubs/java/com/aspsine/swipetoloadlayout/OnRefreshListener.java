// A plain stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry
// serves, holding only the members the app calls.
package com.aspsine.swipetoloadlayout;

/** Told when a refresh starts. */
public interface OnRefreshListener {
    /** A refresh was started. */
    void onRefresh();
}
