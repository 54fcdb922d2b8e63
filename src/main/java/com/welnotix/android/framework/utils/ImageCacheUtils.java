/*
 * Holds one ImageCache for the process, opened with 0.05f over the folder that ShowConfig names.
 * Any failure in init is rethrown as IllegalStateException. getCache returns null before init, and
 * close does nothing in that case.
 */
package com.welnotix.android.framework.utils;

import android.content.Context;

import com.welnotix.android.framework.ShowConfig;
import com.welnotix.android.sdk.core.cache.ImageCache;

public class ImageCacheUtils {
    private static ImageCache sImageCache;

    public static void init(Context context) {
        try {
            sImageCache = ImageCache.open(0.05f, ShowConfig.getImageCacheFolderPath());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("CacheUtils init error !");
        }
    }

    public static ImageCache getCache() {
        return sImageCache;
    }

    public static void close() {
        if (sImageCache != null) {
            sImageCache.close();
        }
    }
}
