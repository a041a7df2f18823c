/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib, support-library era; not served by any
 * registry, the AndroidX 2.7.x on Maven Central does not fit): LocalMedia, one picked file
 * by its local path.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** Absolute path of the picked file on this device. */
    public String getPath() {
        return path;
    }
}
