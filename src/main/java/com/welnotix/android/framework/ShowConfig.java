/*
 * Keeps the app's storage folder paths in statics that init fills from the Context. Every getter
 * returns null until init has run. exit closes both the object cache and the image cache.
 */
package com.welnotix.android.framework;

import android.content.Context;

import com.welnotix.android.framework.storage.cache.Cache;
import com.welnotix.android.framework.utils.ImageCacheUtils;

import java.io.File;

/**
 * 应用的目录配置。init 须在 Cache.open 与 ImageCacheUtils.init 之前调用。
 */
public final class ShowConfig {
    private static String sObjectCacheFolderPath;
    private static String sDataFolderPath;
    private static String sImageCacheFolderPath;
    private static String sWebSocketIp;

    private ShowConfig() {
    }

    public static void init(Context context) {
        // The object cache lives directly in the inner cache folder, where Cache.open opens it.
        sObjectCacheFolderPath = context.getCacheDir().getAbsolutePath();
        // The image folder sits inside the same cache directory and is not created here, unlike
        // the data folder.
        sImageCacheFolderPath = context.getCacheDir().getAbsolutePath() + File.separator + "image";
        File dataFolder = new File(context.getFilesDir(), "data");
        // The return value is ignored; mkdirs also returns false when the folder already exists.
        dataFolder.mkdirs();
        sDataFolderPath = dataFolder.getAbsolutePath();
    }

    /**
     * 退出时关闭缓存
     */
    public static void exit() {
        Cache.close();
        ImageCacheUtils.close();
    }

    public static void setWebSocketIp(String webSocketIp) {
        sWebSocketIp = webSocketIp;
    }

    public static String getObjectCacheFolderPath() {
        return sObjectCacheFolderPath;
    }

    public static String getDataFolderPath() {
        return sDataFolderPath;
    }

    public static String getImageCacheFolderPath() {
        return sImageCacheFolderPath;
    }
}
