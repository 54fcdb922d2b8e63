package com.welnotix.android.framework.widget.refresh;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * The indicator a PullRefreshLayout draws above its content: setPercent follows the pull
 * (1 = far enough to refresh), offsetTopAndBottom moves it with the content by a delta, and the
 * Animatable part runs while refreshing.
 */
public abstract class RefreshDrawable extends Drawable implements Animatable {

    /**
     * The layout passes itself; subclasses get the context for their resources.
     */
    public RefreshDrawable(Context context, PullRefreshLayout layout) {
    }

    public abstract void setPercent(float percent);

    public abstract void setColorSchemeColors(int[] colorSchemeColors);

    public abstract void offsetTopAndBottom(int offset);

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
