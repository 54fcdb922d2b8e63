/*
 * Wraps a TextView in an Action; each setter forwards straight to the view from the inherited
 * getView().
 */
package com.nornero.claw.base;

import android.content.res.ColorStateList;
import android.widget.TextView;

public class TextAction extends Action<TextView> {
    public TextAction(TextView action) {
        super(action);
    }

    /**
     * The int overload takes a string resource id, which the TextView resolves, so the number
     * itself is not shown.
     */
    public void setText(int textId) {
        getView().setText(textId);
    }

    public void setText(CharSequence text) {
        getView().setText(text);
    }

    public void setTextColor(ColorStateList colorStateList) {
        getView().setTextColor(colorStateList);
    }
}
