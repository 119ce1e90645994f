// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a pull-to-refresh
// layout. Children in XML order: an optional header, then the content. Pulling down the content while it is
// at its top drags the header into view; letting go past the trigger point starts the refresh and calls the
// OnRefreshListener; finishRefresh takes the header back up.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private View header;
    private View content;
    private OnRefreshListener onRefreshListener;
    private float dragRate = 0.5f;
    private float headerMaxDragRate = 2.5f;
    private float headerTriggerRate = 1f;
    private float headerHeight;
    private int reboundDuration = 250;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderHeight(100f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = getChildCount() > 1 ? getChildAt(0) : null;
        content = getChildAt(getChildCount() - 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /** Header offset per pixel of finger movement. */
    public void setDragRate(float rate) {
        dragRate = rate;
    }

    /** Milliseconds the header takes to move back. */
    public void setReboundDuration(int duration) {
        reboundDuration = duration;
    }

    /** Furthest pull, in header heights. */
    public void setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
    }

    /** The header's standard height in dp, the unit of the two rates. */
    public void setHeaderHeight(float dp) {
        headerHeight = dp * getResources().getDisplayMetrics().density;
    }

    /** Pull needed to start a refresh, in header heights. */
    public void setHeaderTriggerRate(float rate) {
        headerTriggerRate = rate;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    // The content always follows the header here, and there is no load-more footer, bounce or nested
    // scrolling to switch: these settings change nothing in this stand-in.
    public void setEnableHeaderTranslationContent(boolean enabled) {
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    public void setEnableAutoLoadMore(boolean enabled) {
    }

    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public void setEnableOverScrollDrag(boolean enabled) {
    }

    public void setEnableNestedScroll(boolean enabled) {
    }

    public void finishLoadMore() {
    }

    public void finishLoadMore(int delayed) {
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(() -> {
            refreshing = false;
            animateTo(0);
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && enableRefresh && !refreshing
                && event.getY() - downY > touchSlop && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return enableRefresh && !refreshing;
            case MotionEvent.ACTION_MOVE:
                moveTo((int) Math.max(0, Math.min((event.getY() - downY) * dragRate, headerHeight * headerMaxDragRate)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset >= headerHeight * headerTriggerRate) {
                    refreshing = true;
                    animateTo((int) headerHeight);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void animateTo(int target) {
        ValueAnimator animator = ValueAnimator.ofInt(offset, target).setDuration(reboundDuration);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        animator.start();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        if (header != null) {
            header.setTranslationY(offset - header.getHeight());
        }
        content.setTranslationY(offset);
    }
}
