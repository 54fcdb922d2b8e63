/*
 * RecyclerView that forwards each scroll step to one listener and also calls onScrollToBottom when
 * the vertical position reaches the end of the range. The nested OnScrollListener is its own
 * interface, not RecyclerView.OnScrollListener.
 */
package com.nornero.claw.widget.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScrollRecyclerView extends RecyclerView {
    private OnScrollListener onScrollListener;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(dx, dy);
        }
        // This is checked after every scroll step with no memory of earlier results, so the bottom
        // report is not limited to one call.
        if (isSlideToBottom() && onScrollListener != null) {
            onScrollListener.onScrollToBottom();
        }
    }

    public boolean isSlideToBottom() {
        // The view is at the bottom when extent plus offset covers the range: extent 800, offset
        // 1200 and range 2000 give 2000 >= 2000.
        if (this != null && computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }

    public interface OnScrollListener {
        void onScroll(int dx, int dy);

        void onScrollToBottom();
    }
}
