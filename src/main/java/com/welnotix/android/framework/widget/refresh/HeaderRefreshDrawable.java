/*
 * Draws a pull-to-refresh header icon whose bitmap and position depend on the last percent given
 * to setPercent. Below 1 it draws the first bitmap in a rectangle sized from drawableHalfWidth. At
 * 1 or above it switches between the second and third bitmaps every 200 ms and lifts the third by
 * mTrans. A setPercent call with a percent of at least 1 must come before such a draw, because
 * that is the only place mTop and mBottom are set. start reposts this Runnable every 50 ms to
 * force redraws, stop cancels it, and offsetTopAndBottom adds to a vertical shift applied in draw.
 */
package com.welnotix.android.framework.widget.refresh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import com.welnotix.android.framework.R;
import com.welnotix.android.framework.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderRefreshDrawable extends RefreshDrawable implements Runnable {

    private static final float mPadding = DisplayUtils.dp2px(5);
    private static final float mTrans = DisplayUtils.dp2px(14);
    protected float mPercent;
    protected List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private boolean isRunning;
    /**
     * new Handler() binds to the Looper of the thread that constructs the drawable, so run and
     * invalidateSelf execute on that thread.
     */
    private Handler mHandler = new Handler();
    protected RectF rectF = new RectF();
    protected int mOffset;
    protected int drawableHalfWidth;
    protected int drawableHalfWidth2;
    private float mTop;
    private float mBottom;

    public HeaderRefreshDrawable(Context context, PullRefreshLayout refreshLayout) {
        super(context, refreshLayout);
        setBitmaps(context);
    }

    /**
     * Fills bitmaps in the index order 0, 1, 2 that draw relies on; only the first two drawables
     * set the half widths.
     */
    private void setBitmaps(Context context) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources()
                .getDrawable(R.drawable.pull_refresh_icon_1);
        drawableHalfWidth = bitmapDrawable.getMinimumWidth() / 2;
        bitmaps.add(bitmapDrawable.getBitmap());
        BitmapDrawable bitmapDrawable2 = (BitmapDrawable) context.getResources()
                .getDrawable(R.drawable.pull_refresh_icon_1);
        drawableHalfWidth2 = bitmapDrawable2.getMinimumWidth() / 2;
        bitmaps.add(bitmapDrawable2.getBitmap());
        BitmapDrawable icon = (BitmapDrawable) context.getResources().getDrawable(R.drawable.pull_refresh_icon_2);
        bitmaps.add(icon.getBitmap());
    }

    @Override
    public void setPercent(float percent) {
        mPercent = percent;
        int centerX = getBounds().centerX();
        if (mPercent < 1f) {
            rectF.left = centerX - drawableHalfWidth;
            rectF.right = centerX + drawableHalfWidth;
            // The rectangle lies wholly above y = 0, with its bottom mPadding above it, so the
            // icon sits just above the line that draw translates to by mOffset.
            rectF.top = -drawableHalfWidth * 2 - mPadding;
            rectF.bottom = -mPadding;
        } else {
            rectF.left = centerX - drawableHalfWidth2;
            rectF.right = centerX + drawableHalfWidth2;
            rectF.top = -drawableHalfWidth2 * 2 - mPadding;
            rectF.bottom = -mPadding;
            mTop = rectF.top;
            mBottom = rectF.bottom;
        }
    }

    @Override
    public void setColorSchemeColors(int[] colors) {

    }

    @Override
    public void offsetTopAndBottom(int offset) {
        mOffset += offset;
        invalidateSelf();
    }

    @Override
    public void start() {
        isRunning = true;
        mHandler.postDelayed(this, 50);
    }

    @Override
    public void run() {
        if (isRunning) {
            mHandler.postDelayed(this, 50);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        isRunning = false;
        mHandler.removeCallbacks(this);
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void draw(Canvas canvas) {
        int index = 0;
        if (mPercent < 1f) {
            index = 0;
        } else {
            // The frame follows the wall clock, not the 50 ms ticks: at 1,234,567 ms, 1,234,567 /
            // 200 = 6172 and 6172 % 2 = 0, giving index 1; the next 200 ms window gives index 2.
            index = (int) (System.currentTimeMillis() / 200 % 2) + 1;
            rectF.top = index == 1 ? mTop : mTop - mTrans;
            rectF.bottom = index == 1 ? mBottom : mBottom - mTrans;
        }
        int saveCount = canvas.save();
        canvas.translate(0, mOffset);
        Bitmap bitmap = bitmaps.get(index);
        canvas.drawBitmap(bitmap, null, rectF, null);
        canvas.restoreToCount(saveCount);
    }
}
