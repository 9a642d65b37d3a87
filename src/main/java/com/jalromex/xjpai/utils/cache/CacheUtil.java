/*
 * Measures and empties the app's internal and external cache folders by walking their trees
 * recursively. Either folder may be null or missing; it then counts as 0 and is skipped when
 * clearing.
 */
package com.jalromex.xjpai.utils.cache;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // Bytes are divided by 1,048,576, so 1,572,864 bytes prints as 1.50MB; Locale.US keeps a
        // dot as the decimal mark.
        return size == 0 ? "0MB" : String.format(Locale.US, "%.2fMB", size / 1048576.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable folder, which then adds nothing to the total.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Deletes what the folder holds, not the folder.
     */
    private static void delete(File dir) {
        // A plain file yields null here, which ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete does not remove a folder that still
            // holds files.
            delete(child);
            child.delete();
        }
    }
}
