package com.welnotix.android.sdk.core.cache;

import java.io.File;
import java.io.IOException;

/**
 * The image cache folder. Pictures are loaded and cached by Glide, so this holds no images itself.
 */
public final class ImageCache {

    private ImageCache() {
    }

    /**
     * Creates the folder; fails when it cannot be made.
     */
    public static ImageCache open(float memoryPercent, String dirPath) throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        return new ImageCache();
    }

    public void notifyMemoryLow() {
        // Nothing is held in memory.
    }

    public void close() {
        // Nothing is held open.
    }
}
