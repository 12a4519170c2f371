// A plain stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry
// serves, holding only the members the app calls. No animations, headers or footers.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps the child with id {@code swipe_target}, filling the layout with it. Dragging down at its
 * top starts a refresh; dragging up at its bottom starts loading more.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private final int touchSlop;
    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadMoreEnabled = true;
    private boolean tracking;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        target = id != 0 ? findViewById(id) : null;
        if (target == null && getChildCount() > 0) {
            target = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (target != null) {
            target.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows a vertical drag; returns true once it started a refresh or load-more. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                return false;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!tracking || target == null || refreshing || loadingMore) {
                    return false;
                }
                float dy = ev.getY() - downY;
                boolean started = false;
                // A drag just past the touch slop starts at once, with no pull distance or release
                // needed, unlike the library, which waits for a trigger offset.
                if (dy > touchSlop && !target.canScrollVertically(-1)) {
                    setRefreshing(true);
                    started = true;
                } else if (dy < -touchSlop && loadMoreEnabled && !target.canScrollVertically(1)) {
                    setLoadingMore(true);
                    started = true;
                }
                if (started || ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    tracking = false;
                }
                return started;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }

    /** Sets the listener told when a refresh starts. */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Sets the listener told when loading more starts. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** True starts a refresh (unless one or a load-more runs); false ends it. */
    public void setRefreshing(boolean refreshing) {
        if (!refreshing) {
            this.refreshing = false;
            return;
        }
        if (this.refreshing || loadingMore) {
            return;
        }
        this.refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** Whether a refresh runs. */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Enables or disables loading more. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** True starts loading more (if enabled and nothing runs); false ends it. */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            this.loadingMore = false;
            return;
        }
        if (!loadMoreEnabled || refreshing || this.loadingMore) {
            return;
        }
        this.loadingMore = true;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /** Whether loading more runs. */
    public boolean isLoadingMore() {
        return loadingMore;
    }
}
