// Stand-in for PictureSelector 2.x (PictureSelector), written for this app's calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * No device gallery here: the "user's pick" is the image files of the folder named by the system
 * property {@value #GALLERY_DIR_PROPERTY} (sorted by name, as many as the selection mode allows;
 * no property or no images: an empty pick). It reaches the caller's onActivityResult(requestCode,
 * RESULT_OK, data) on the main thread; obtainMultipleResult(data) reads it back.
 */
public final class PictureSelector {
    public static final String GALLERY_DIR_PROPERTY = "xjpai.gallery.dir";

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data == null) return new ArrayList<>();
        Object list = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        return list instanceof List ? (List<LocalMedia>) list : new ArrayList<LocalMedia>();
    }
}
