/*
 * Large-image view that keeps touch gestures from its parent by default. It hands a gesture back
 * in two cases: a mostly horizontal leftward drag, or a downward drag while already scrolled to
 * the top. Start points are taken on ACTION_DOWN and compared on each ACTION_MOVE.
 */
package com.nornero.claw.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.shizhefei.view.largeimage.LargeImageView;

public class FocusableLargeImageView extends LargeImageView {

    public FocusableLargeImageView(Context context) {
        super(context);
    }

    public FocusableLargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusableLargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private float mTouchStartX;
    private float mTouchStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // This is re-sent on every event, so the last request made in this call decides whether
        // the parent may intercept the next event.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchDistanceX = event.getX() - mTouchStartX;
                float touchDistanceY = event.getY() - mTouchStartY;
                // Horizontal wins when |dy| < 2|dx|: dx = -30 and dy = 40 give 40 < 60, so the
                // parent gets the gesture back, but only for leftward drags.
                if (Math.abs(touchDistanceY) < Math.abs(touchDistanceX) * 2 && touchDistanceX < 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (touchDistanceY > 0) {
                    // A downward drag is passed on only once no vertical offset remains, that is,
                    // at the top of the image.
                    if (computeVerticalScrollOffset() <= 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
