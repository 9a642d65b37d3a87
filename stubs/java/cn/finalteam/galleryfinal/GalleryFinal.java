// Stand-in for GalleryFinal (GalleryFinal), written for this app's calls.
package cn.finalteam.galleryfinal;

import android.os.Handler;
import android.os.Looper;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * No device gallery here: the "user's pick" is the image files of the folder named by the system
 * property {@value #GALLERY_DIR_PROPERTY} (sorted by name, at most the config's maximum; no
 * property or no images: an empty pick), given to onHanlderSuccess on the main thread.
 */
public class GalleryFinal {
    public static final String GALLERY_DIR_PROPERTY = "xjpai.gallery.dir";

    public static void openGalleryMuti(final int requestCode, FunctionConfig config, final OnHanlderResultCallback callback) {
        int max = config != null ? config.getMaxSize() : 9;
        final List<PhotoInfo> picked = new ArrayList<>();
        for (File file : galleryImages()) {
            if (picked.size() >= max) break;
            picked.add(new PhotoInfo(picked.size(), file.getAbsolutePath()));
        }
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onHanlderSuccess(requestCode, picked);
            }
        });
    }

    private static File[] galleryImages() {
        String dir = System.getProperty(GALLERY_DIR_PROPERTY);
        if (dir == null || dir.isEmpty()) return new File[0];
        File[] files = new File(dir).listFiles();
        if (files == null) return new File[0];
        List<File> images = new ArrayList<>();
        for (File f : files) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(f);
            }
        }
        File[] sorted = images.toArray(new File[0]);
        Arrays.sort(sorted);
        return sorted;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
