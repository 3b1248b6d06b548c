// Stand-in for the SwipeRevealLayout library (not served by any registry here): a row whose main view a horizontal drag slides aside to reveal the view behind it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds two children: the first is the secondary view, laid at the right edge behind; the second
 * is the main view, in front. Dragging the main view to the left reveals the secondary view; on
 * release it settles open or closed (by fling direction, else by whether it passed half-way).
 * The listener hears onSlide while the main view moves (0 closed .. 1 open), and onOpened /
 * onClosed when it comes to rest in a new state.
 */
public class SwipeRevealLayout extends ViewGroup {

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private final ViewDragHelper dragHelper;
    private SwipeListener swipeListener;
    /** The main view's left offset from its closed place: 0 closed, -secondary width open. */
    private int mainOffset;
    /** The state the row last came to rest in. */
    private boolean opened;
    /** True while a slide is being stopped, whose end is then not reported. */
    private boolean stopping;
    /** Moves a settling main view one animation frame on, until it comes to rest. */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeRevealLayout.this, this);
            }
        }
    };

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    /** Whether the row is at rest open (while it moves, the state it last rested in). */
    public boolean isOpened() {
        return opened;
    }

    public void open(boolean animate) {
        moveTo(true, animate);
    }

    public void close(boolean animate) {
        moveTo(false, animate);
    }

    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private View secondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private int openOffset() {
        View secondary = secondaryView();
        return secondary == null ? 0 : -secondary.getMeasuredWidth();
    }

    private void moveTo(boolean open, boolean animate) {
        View main = mainView();
        if (main == null) return;
        stopSliding(main);
        if (!ViewCompat.isLaidOut(this) || main.getWidth() == 0) {
            // not laid out yet: onLayout places the main view for the new state
            setOpened(open);
            requestLayout();
            return;
        }
        int offset = open ? openOffset() : 0;
        if (animate && dragHelper.smoothSlideViewTo(main, getPaddingLeft() + offset, main.getTop())) {
            startSettling();
            return; // the drag-state callback reports the result when it comes to rest
        }
        main.offsetLeftAndRight(getPaddingLeft() + offset - main.getLeft());
        if (offset != mainOffset) {
            mainOffset = offset;
            slideChanged();
        }
        setOpened(open);
    }

    private void startSettling() {
        removeCallbacks(settleStep);
        ViewCompat.postOnAnimation(this, settleStep);
    }

    /** Stops a drag or slide where the main view is now, reporting no state for it. */
    private void stopSliding(View main) {
        removeCallbacks(settleStep);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) return;
        int left = main.getLeft();
        stopping = true;
        dragHelper.abort(); // this jumps to the slide's end: put the view back where it was
        stopping = false;
        main.offsetLeftAndRight(left - main.getLeft());
        mainOffset = left - getPaddingLeft();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mainView() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mainView() == null) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight();
        View secondary = secondaryView(), main = mainView();
        if (secondary != null) {
            secondary.layout(right - secondary.getMeasuredWidth(), top, right, top + secondary.getMeasuredHeight());
        }
        if (main != null) {
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
                mainOffset = opened ? openOffset() : 0; // at rest: the place of the current state
            }
            main.layout(left + mainOffset, top, left + mainOffset + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
        for (int i = 2; i < getChildCount(); i++) {
            View extra = getChildAt(i);
            extra.layout(left, top, left + extra.getMeasuredWidth(), top + extra.getMeasuredHeight());
        }
    }

    private void slideChanged() {
        int range = -openOffset();
        if (swipeListener != null && range > 0) {
            swipeListener.onSlide(this, Math.min(1f, Math.max(0f, -mainOffset / (float) range)));
        }
    }

    /** Called when the main view comes to rest at either end: reports a change of state. */
    private void settled() {
        if (mainOffset == 0) setOpened(false);
        else if (mainOffset == openOffset()) setOpened(true);
    }

    private void setOpened(boolean open) {
        if (open == opened) return;
        opened = open;
        if (swipeListener != null) {
            if (open) swipeListener.onOpened(this);
            else swipeListener.onClosed(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView() && openOffset() != 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return -openOffset();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft() + openOffset(), max = getPaddingLeft();
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
            if (!stopping) slideChanged();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            float minFling = dragHelper.getMinVelocity();
            boolean open;
            if (xvel <= -minFling) open = true;
            else if (xvel >= minFling) open = false;
            else open = mainOffset < openOffset() / 2;
            if (dragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? openOffset() : 0), releasedChild.getTop())) {
                startSettling();
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && !stopping) settled();
        }
    }
}
