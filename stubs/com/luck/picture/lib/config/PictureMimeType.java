/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib, support-library era; not served by any
 * registry, the AndroidX 2.7.x on Maven Central does not fit): PictureMimeType, the kind of
 * media a picker opens. Only images are picked here.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
