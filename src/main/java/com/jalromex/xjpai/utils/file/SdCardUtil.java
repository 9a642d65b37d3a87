/*
 * Builds a .jpg path named by the current time in the external cache, or in the internal cache
 * when the external cache is unavailable; the file itself is not created.
 */
package com.jalromex.xjpai.utils.file;

import android.content.Context;

import java.io.File;

/**
 * Places for files the app writes.
 */
public class SdCardUtil {

    /**
     * A new file path for a photo the camera is about to take, in the app's cache.
     */
    public static String getCacheTempImage(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }
}
