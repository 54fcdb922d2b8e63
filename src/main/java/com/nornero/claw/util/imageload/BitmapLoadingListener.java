/*
 * Callback for a bitmap load, which reports either the decoded Bitmap or a bare error.
 */
package com.nornero.claw.util.imageload;

import android.graphics.Bitmap;

public interface BitmapLoadingListener {
    void onSuccess(Bitmap bitmap);
    void onError();
}
