/*
 * Builds the image cache path as an "image" subfolder of the external cache dir, or of the
 * internal cache dir when no external one exists; it does not create the folder.
 */
package com.nornero.claw.util.imageload;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class Config {
    public static String getImgCacheDir(Context context){
        // external cache dir is null when external storage is unavailable
        File externalCacheDir = context.getExternalCacheDir();
        String imgCacheDir = externalCacheDir == null ? null : externalCacheDir.getAbsolutePath() + "/image";
        if (TextUtils.isEmpty(imgCacheDir)){
            imgCacheDir = context.getCacheDir().getAbsolutePath() + "/image";
        }
        return imgCacheDir;
    }
}
