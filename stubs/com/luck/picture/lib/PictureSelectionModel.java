/*
 * Stand-in for PictureSelector 2.2.x (com.luck.picture.lib, support-library era; not served by any
 * registry, the AndroidX 2.7.x on Maven Central does not fit): PictureSelectionModel, the options of
 * one pick. forResult starts the system's image picker (ACTION_GET_CONTENT, image/*, several images
 * when maxSelectNum > 1); maxSelectNum also caps PictureSelector.obtainMultipleResult. The other
 * options are kept for the library's own picker screen, which the system picker replaces.
 */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private String outputCameraPath;
    private int themeStyleId;
    private boolean previewImage;
    private boolean isCamera;
    private boolean enableCrop;
    private boolean compress;
    private int maxSelectNum = 9;
    private int overrideWidth;
    private int overrideHeight;
    private boolean previewEggs;
    private boolean openClickSound;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        outputCameraPath = path;
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        compress = isCompress;
        return this;
    }

    /** At most this many pictures come back (default 9). */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        this.previewEggs = previewEggs;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    /** Pictures already chosen; null keeps none. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia != null ? selectionMedia : new ArrayList<LocalMedia>();
        return this;
    }

    /** Opens the system's image picker; the result comes to onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        // PictureMimeType offers only images, so mimeType is always ofImage().
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        selector.startForResult(intent, requestCode, maxSelectNum);
    }
}
