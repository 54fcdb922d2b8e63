/*
 * getItemOffsets reserves mHorizontal pixels to the right of each item and mVertical pixels below
 * it. onDraw then fills both strips for every attached child with the paint's single colour.
 */
package com.nornero.claw.list.delegate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnotix.android.framework.utils.DisplayUtils;

/**
 * Leaves a gap of the given dp right of and below every item and paints it in one colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private int mHorizontal;
    private int mVertical;

    public DividerItemDecoration(Context context, int color, float horizontalDp, float verticalDp) {
        // Converted once here; both the offsets and the drawing use these pixel values.
        mHorizontal = DisplayUtils.dp2px(horizontalDp);
        mVertical = DisplayUtils.dp2px(verticalDp);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0, so the first column and row get no gap before them.
        outRect.set(0, 0, mHorizontal, mVertical);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This right strip runs down past the bottom by mVertical, so it also fills the corner
            // where the right and bottom gaps meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mHorizontal,
                    child.getBottom() + mVertical, mPaint);
            // The bottom strip ends at the item's right edge because the right strip has already
            // painted the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mVertical, mPaint);
        }
    }
}
