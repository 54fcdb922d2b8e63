/*
 * Lays out its first child to fill the padded area, shifted down by mOffset. It intercepts
 * downward drags only while that child is at its top, and moves the child and the indicator
 * together through moveTo. Touch state passes from onInterceptTouchEvent, which checks the slop,
 * to onTouchEvent, which updates offset and percent and decides on release. setRefreshing is where
 * the refreshing flag changes; while it is set, both touch methods decline events so they go to
 * the child.
 */
package com.welnotix.android.framework.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.welnotix.android.framework.utils.DisplayUtils;

/**
 * Pull-to-refresh around one content child: dragging down at the top of the content moves it down
 * (at half the finger's distance) and shows a HeaderRefreshDrawable above it. Released beyond the
 * refresh distance, the content stays there, the drawable animates and the listener is told to
 * refresh until setRefreshing(false); otherwise the content goes back.
 */
public class PullRefreshLayout extends ViewGroup {

    /**
     * Converted once to pixels in the constructor; at density 2 this is 128px of content offset,
     * which at DRAG_RATE takes 256px of finger travel.
     */
    private static final int REFRESH_DISTANCE_DP = 64;
    private static final float DRAG_RATE = 0.5f;

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final RefreshDrawable mRefreshDrawable;
    private final int mTouchSlop;
    private final int mRefreshDistance;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    /**
     * Y of the last ACTION_DOWN seen by either touch method; drag distances are measured from it.
     */
    private float mDownY;
    /**
     * Current downward shift of the content in pixels; moveTo keeps it in step with the child and
     * the drawable, and onLayout applies it again.
     */
    private int mOffset;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshDistance = DisplayUtils.dp2px(REFRESH_DISTANCE_DP);
        // The drawable gets this layout; setCallback lets the drawable's animation invalidate this
        // view, which verifyDrawable accepts.
        mRefreshDrawable = new HeaderRefreshDrawable(context, this);
        mRefreshDrawable.setCallback(this);
        setWillNotDraw(false);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * true shows the refreshing state without calling the listener; false ends it and moves the
     * content back.
     */
    public void setRefreshing(boolean refreshing) {
        // A call with the current value returns at once, so start, stop and moveTo run only on a
        // real change.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        if (refreshing) {
            // Parks the content at exactly the refresh distance and shows the indicator as fully
            // pulled.
            moveTo(mRefreshDistance);
            mRefreshDrawable.setPercent(1f);
            mRefreshDrawable.start();
        } else {
            mRefreshDrawable.stop();
            moveTo(0);
        }
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            // The child is measured exactly to this view's size minus padding, whatever its own
            // layout params ask for.
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = getTarget();
        if (target != null) {
            // Adding mOffset keeps a pulled or refreshing child where it is when layout runs again
            // during a drag or a refresh.
            int top = getPaddingTop() + mOffset;
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        // The indicator's bounds are a band mRefreshDistance tall, starting at the top padding and
        // spanning the full width.
        mRefreshDrawable.setBounds(0, getPaddingTop(), r - l, getPaddingTop() + mRefreshDistance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        // No drag starts while disabled, while refreshing, without a child, or while the child can
        // still scroll up (-1 asks about upward scrolling); the child then receives the events.
        if (!isEnabled() || mRefreshing || target == null || target.canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward travel beyond the touch slop counts; moves that go upward or stay
                // within the slop leave the child in control.
                if (ev.getY() - mDownY > mTouchSlop) {
                    mBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child, so later moves reach
        // onTouchEvent.
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only reached when no child took the touch: the drag starts here.
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance from mDownY, clamped at 0 so moving above the start
                // point cannot push content up; for example 100px of travel gives offset 50, and
                // with a 128px refresh distance a percent of about 0.39.
                int offset = (int) Math.max(0, (ev.getY() - mDownY) * DRAG_RATE);
                moveTo(offset);
                mRefreshDrawable.setPercent(offset / (float) mRefreshDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // Released at or past the refresh distance, the content is parked and the listener
                // is called after the refreshing state is set, so it may call setRefreshing(false)
                // right away; a shorter pull jumps back to 0 without animation.
                if (mOffset >= mRefreshDistance) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    moveTo(0);
                }
                return true;
        }
        return false;
    }

    /**
     * Puts the content's top offset pixels below its resting place; the drawable moves with it.
     */
    private void moveTo(int offset) {
        // Works in deltas because offsetTopAndBottom moves relative to the current position;
        // mOffset remembers the absolute value so the next delta comes out right.
        int delta = offset - mOffset;
        mOffset = offset;
        View target = getTarget();
        if (target != null) {
            target.offsetTopAndBottom(delta);
        }
        mRefreshDrawable.offsetTopAndBottom(delta);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, so it appears over them, and only while the content is pulled
        // down or parked.
        if (mOffset > 0) {
            mRefreshDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the drawable's invalidateSelf, routed through the callback, redraw this view while
        // it animates.
        return who == mRefreshDrawable || super.verifyDrawable(who);
    }
}
