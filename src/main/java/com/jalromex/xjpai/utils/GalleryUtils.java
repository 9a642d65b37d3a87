/*
 * Builds the GalleryFinal picker configuration used for choosing several photos.
 */
package com.jalromex.xjpai.utils;

import cn.finalteam.galleryfinal.FunctionConfig;

/**
 * GalleryFinal picker options.
 */
public class GalleryUtils {

    /**
     * Pick up to max photos, with preview, without camera or crop.
     */
    public static FunctionConfig getFbdtFunction(int max) {
        // Only the selection cap and preview are set; every other option keeps the builder's
        // default.
        return new FunctionConfig.Builder()
                .setMutiSelectMaxSize(max)
                .setEnablePreview(true)
                .build();
    }
}
