/*
 * Gallery subclass with no behavior of its own. Its three constructors forward to Gallery's, so it
 * can be created in code or inflated from XML, with or without a default style.
 */
package com.telnetro.sfa.widget.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 图片浏览页（ImagesShow、ImagesShowNew、ShowBigImage）的画廊：一屏一张，左右滑动切换。
 */
public class MyGalleryImageShow extends Gallery {

    public MyGalleryImageShow(Context context) {
        super(context);
    }

    public MyGalleryImageShow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGalleryImageShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
