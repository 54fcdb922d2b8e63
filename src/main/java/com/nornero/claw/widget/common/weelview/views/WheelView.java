package com.nornero.claw.widget.common.weelview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel picker the listener interfaces report from.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
