// Stand-in for PictureSelector 2.x (entity.LocalMedia), written for this app's calls.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. */
public class LocalMedia implements Serializable {
    private String path;
    private String mimeType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
