package com.welnotix.android.framework.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog without title on a transparent window; the layout is set in the constructor, so
 * subclasses can look up views right after super(...).
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutResId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public BaseDialog(Context context, int layoutResId, int windowAnimationStyle) {
        this(context, layoutResId);
        getWindow().setWindowAnimations(windowAnimationStyle);
    }
}
