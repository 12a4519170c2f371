/*
 * Grid layout manager whose vertical scrolling can be switched off. It scrolls only while the flag
 * is set and the base grid allows it.
 */
package com.dorravo.view.widget.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭滚动的网格布局
 */
public class FullyGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Turning the flag off stops vertical scrolling but leaves the layout unchanged.
        return scrollEnabled && super.canScrollVertically();
    }
}
