// Stand-in for the shizhefei LargeImageView library: an ImageView that shows its picture at the
// view's width and lets a vertical drag scroll through the rest of its height.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class LargeImageView extends ImageView {
    private final Matrix mMatrix = new Matrix();
    private float mLastY;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            float scale = getWidth() / (float) drawable.getIntrinsicWidth();
            mMatrix.setScale(scale, scale);
            setImageMatrix(mMatrix);
        }
        scrollTo(0, Math.min(getScrollY(), maxScroll()));
    }

    /**
     * The height of the picture at the view's width.
     */
    @Override
    protected int computeVerticalScrollRange() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return getHeight();
        }
        return Math.max(getHeight(), drawable.getIntrinsicHeight() * getWidth() / drawable.getIntrinsicWidth());
    }

    private int maxScroll() {
        return computeVerticalScrollRange() - getHeight();
    }

    /**
     * Only a vertical drag scrolls this stub's picture, clamped between 0 and maxScroll; it has no
     * pinch or double-tap zoom, unlike the library's LargeImageView, which can zoom.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = Math.round(getScrollY() + mLastY - event.getY());
                scrollTo(0, Math.max(0, Math.min(y, maxScroll())));
                mLastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
