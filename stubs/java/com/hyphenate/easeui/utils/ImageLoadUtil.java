// Stand-in for EaseUI (app-modified): image loading into an ImageView with Glide 3 (URL or file path); empty = nothing.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoadUtil {
    public static void displayImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) return;
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }
}
