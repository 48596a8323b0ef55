package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.lorvelix.fit.uicommon.R;

/**
 * Pull-to-refresh and pull-to-load-more container. Its children are found by id:
 * swipe_target (the content, usually a list; required for any pulling), swipe_refresh_header
 * (shown above the content while pulled down) and swipe_load_more_footer (below it while pulled
 * up). Header and footer are optional and get the SwipeTrigger callbacks when they implement it;
 * the header also SwipeRefreshTrigger, the footer SwipeLoadMoreTrigger.
 * <p>
 * A pull starts only where the content can't scroll further that way. Let go past the header's
 * (footer's) height, the layout holds it in view and calls the OnRefreshListener
 * (OnLoadMoreListener); the caller ends it with setRefreshing(false) (setLoadingMore(false)).
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 200;

    private View headerView, targetView, footerView;
    private int headerHeight, footerHeight;
    /**
     * How far the content is moved: down (header showing) when positive, up (footer showing) when
     * negative.
     */
    private int offset;
    private int status = STATUS_DEFAULT;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    /**
     * Set while the content returns after a finished refresh or load, passed on to onSwipe.
     */
    private boolean completing;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private ValueAnimator animator;
    private final int touchSlop;
    private float downX, downY, dragStartY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.swipe_refresh_header) {
                headerView = child;
            } else if (child.getId() == R.id.swipe_target) {
                targetView = child;
            } else if (child.getId() == R.id.swipe_load_more_footer) {
                footerView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Replaces the header (or adds one), e.g. with a freshly inflated layout_twitter_header.
     */
    public void setRefreshHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view);
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * Off, pulling down does nothing and setRefreshing(true) is ignored.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Off, pulling up does nothing and setLoadingMore(true) is ignored.
     */
    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    /**
     * true starts a refresh as a pull would: the header shows and the OnRefreshListener is called
     * at once. false ends the refresh in progress and moves the header away.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (status != STATUS_DEFAULT || !refreshEnabled) {
                return;
            }
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
            startRefresh();
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).complete();
            }
            completing = true;
            animateOffsetTo(0, headerView);
        }
    }

    /**
     * Like setRefreshing, for the footer and the OnLoadMoreListener.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (status != STATUS_DEFAULT || !loadMoreEnabled) {
                return;
            }
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
            startLoadMore();
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).complete();
            }
            completing = true;
            animateOffsetTo(0, footerView);
        }
    }

    private void startRefresh() {
        status = STATUS_REFRESHING;
        completing = false;
        // Before the first measure the header is shown from onMeasure instead.
        if (headerHeight > 0) {
            animateOffsetTo(headerHeight, null);
        }
        if (headerView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) headerView).onRefresh();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        status = STATUS_LOADING_MORE;
        completing = false;
        animateOffsetTo(-footerHeight, null);
        if (footerView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) footerView).onLoadMore();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (targetView != null) {
            // The content fills the layout; header and footer keep their own heights.
            targetView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            headerHeight = headerView.getMeasuredHeight();
            if (status == STATUS_REFRESHING && offset == 0 && headerHeight > 0 && !isAnimating()) {
                // A refresh started before the header was measured: show the header now.
                animateOffsetTo(headerHeight, null);
            }
        }
        if (footerView != null) {
            measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            footerHeight = footerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * The header sits just above the content and the footer just below it; all three move by
     * offset, so a pulled header slides into view from the top.
     */
    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int bottom = getMeasuredHeight() - getPaddingBottom() + offset;
        if (headerView != null) {
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (targetView != null) {
            targetView.layout(left, top, left + targetView.getMeasuredWidth(), top + targetView.getMeasuredHeight());
        }
        if (footerView != null) {
            footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
        }
    }

    private void setOffset(int newOffset) {
        int oldOffset = offset;
        offset = newOffset;
        // While a layout pass is pending it places the children at this offset; laying them out
        // here would clear a child's request (e.g. a list's new adapter) without laying it out.
        if (!isLayoutRequested()) {
            layoutChildren();
        }
        invalidate();
        if ((newOffset > 0 || oldOffset > 0) && headerView instanceof SwipeTrigger) {
            ((SwipeTrigger) headerView).onSwipe(newOffset, completing);
        }
        if ((newOffset < 0 || oldOffset < 0) && footerView instanceof SwipeTrigger) {
            ((SwipeTrigger) footerView).onSwipe(newOffset, completing);
        }
    }

    /**
     * Moves the content to the given offset; when resetView is given, it is told onReset at the
     * end, which is when the content is back at rest.
     */
    private void animateOffsetTo(int to, final View resetView) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled return was replaced by a new move, so the view is not at rest.
                if (canceled) {
                    return;
                }
                completing = false;
                if (resetView instanceof SwipeTrigger) {
                    ((SwipeTrigger) resetView).onReset();
                }
            }
        });
        animator.start();
    }

    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                checkSwipeStart(ev);
                break;
        }
        return status == STATUS_SWIPING_TO_REFRESH || status == STATUS_SWIPING_TO_LOAD_MORE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so the moves of a down that no child wanted come here as well.
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                checkSwipeStart(ev);
                float moved = (ev.getY() - dragStartY) * DRAG_RATE;
                if (status == STATUS_SWIPING_TO_REFRESH) {
                    // Limited to twice the header's height, and never above the rest position.
                    setOffset((int) Math.min(Math.max(0, moved), 2 * headerHeight));
                } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
                    setOffset((int) Math.max(Math.min(0, moved), -2 * footerHeight));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Starts a pull once the move passes the slop, mostly vertically, towards an end the content
     * can't scroll to any further.
     */
    private void checkSwipeStart(MotionEvent ev) {
        if (status != STATUS_DEFAULT || targetView == null || isAnimating()) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && refreshEnabled && headerView != null && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
            if (headerView instanceof SwipeTrigger) {
                ((SwipeTrigger) headerView).onPrepare();
            }
        } else if (dy < 0 && loadMoreEnabled && footerView != null && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
            if (footerView instanceof SwipeTrigger) {
                ((SwipeTrigger) footerView).onPrepare();
            }
        } else {
            return;
        }
        // Measured from here on, so the content does not jump by the slop.
        dragStartY = ev.getY();
    }

    private void onRelease() {
        if (status == STATUS_SWIPING_TO_REFRESH) {
            if (headerHeight > 0 && offset >= headerHeight) {
                if (headerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) headerView).onRelease();
                }
                startRefresh();
            } else {
                status = STATUS_DEFAULT;
                animateOffsetTo(0, headerView);
            }
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            if (footerHeight > 0 && -offset >= footerHeight) {
                if (footerView instanceof SwipeTrigger) {
                    ((SwipeTrigger) footerView).onRelease();
                }
                startLoadMore();
            } else {
                status = STATUS_DEFAULT;
                animateOffsetTo(0, footerView);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
