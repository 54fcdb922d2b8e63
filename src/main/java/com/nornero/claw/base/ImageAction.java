/*
 * Wraps an ImageView in an Action so callers can change the picture shown; both setters forward to
 * the view that the inherited getView() returns.
 */
package com.nornero.claw.base;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageAction extends Action<ImageView> {


    public ImageAction(ImageView action) {
        super(action);
    }


    /**
     * The int overload takes a drawable resource id, which the ImageView resolves.
     */
    public void setImage(int imageResourceId) {
        getView().setImageResource(imageResourceId);
    }

    public void setImage(Drawable imageDrawable) {
        getView().setImageDrawable(imageDrawable);
    }
}
