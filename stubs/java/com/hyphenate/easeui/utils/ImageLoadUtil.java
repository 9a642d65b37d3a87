// Stand-in for EaseUI (app-modified): image loading into an ImageView: a URL or file path with Glide 3 (empty =
// nothing), or a drawable resource.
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

    public static void displayImage(Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }
}
