/*
 * Holds one animation frame as a bitmap paired with an integer duration; both fields can be
 * replaced through setters, and nothing here checks the duration or copies the bitmap.
 */
package com.welnotix.android.framework.widget.gif;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap mBitmap;
    private int mDuration;
    
    public Frame(final Bitmap bitmap, int duration) {
        mBitmap = bitmap;
        mDuration = duration;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    
    public int getDuration() {
        return mDuration;
    }

    
    public void setDuration(int duration) {
        this.mDuration = duration;
    }

}
