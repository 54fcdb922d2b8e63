package com.welnotix.android.framework.widget.switcher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of a SwitchLayout row.
 */
public class Switch extends android.widget.Switch {

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
