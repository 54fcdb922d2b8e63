/*
 * Bitmap load callback with the same two methods as BitmapLoadingListener.
 */
package com.nornero.claw.util.imageload;

import android.graphics.Bitmap;

public interface LoaderListener {
    void onSuccess(Bitmap bitmap);
    void onError();
}
