/*
 * Custom view that draws a five-bar signal icon followed by a text label. setType stores a level
 * and schedules a redraw. onDraw tests that level against one threshold per bar, draws each bar
 * opaque or translucent white, and draws the label of the highest bar reached.
 */
package com.nornero.claw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class WifiStateView extends View {
    private Context context;
    private String TAG = WifiStateView.class.getSimpleName();
    /**
     * Color for reached bars; color2 is the same white with 0x91 alpha, used for bars not reached.
     */
    private int color1 = Color.parseColor("#FFFFFF");
    private int color2 = Color.parseColor("#91ffffff");

    private int type;
    private String text;
    public WifiStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public WifiStateView(Context context) {
        this(context, null);
    }

    public WifiStateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 1 极差
     * 2 较差
     * 3 一般
     * 4 良好
     * 5 极好
     */
    public void setType(int type) {
        this.type = type;
        // postInvalidate can be called off the UI thread, and the next onDraw reads the new type.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        Paint paint = new  Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);


        Log.i(TAG, "TYPE:" + type);
        // 1格
        if (type >= 0) {
            paint.setColor(color1);
            text = "极差";
        } else {
            paint.setColor(color2);
        }
        // Bars sit at x = 2, 5, 8, 11 and 14 dp and all end at y = 12 dp, with tops at 8, 6, 4, 2
        // and 0 dp, so each bar is 2 dp taller than the one before.
        canvas.drawLine(dip2px(context, 2), dip2px(context, 8), dip2px(context, 2), dip2px(context, 12), paint);
        // 2格
        if (type >= 2) {
            paint.setColor(color1);
            text = "较差";
        } else {
            paint.setColor(color2);
        }
        canvas.drawLine(dip2px(context, 5), dip2px(context, 6), dip2px(context, 5), dip2px(context, 12), paint);
        // 3格
        if (type >= 3) {
            paint.setColor(color1);
            text = "一般";
        } else {
            paint.setColor(color2);
        }
        canvas.drawLine(dip2px(context, 8), dip2px(context, 4), dip2px(context, 8), dip2px(context, 12), paint);
        // 4格
        if (type >= 4) {
            paint.setColor(color1);
            text = "良好";
        } else {
            paint.setColor(color2);
        }
        canvas.drawLine(dip2px(context, 11), dip2px(context, 2), dip2px(context, 11), dip2px(context, 12), paint);
        // 5格
        if (type >= 5) {
            paint.setColor(color1);
            text = "极好";
        } else {
            paint.setColor(color2);
        }
        canvas.drawLine(dip2px(context, 14), dip2px(context, 0), dip2px(context, 14), dip2px(context, 12), paint);

        paint.setColor(Color.WHITE);
        paint.setTextSize(sp2px(12));
        // The stroke style used for the bars is switched to fill for the text, which starts at 18
        // dp, just past the last bar.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        canvas.drawText(text, dip2px(context, 18), dip2px(context, 11), paint);

    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 gives
        // 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }


    // sp转px
    private float sp2px(float spValues) {
        // scaledDensity also follows the user's font size setting, and the result is left
        // unrounded.
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return spValues * scale;
    }
}
