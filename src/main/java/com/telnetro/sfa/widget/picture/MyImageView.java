/*
 * ImageView created in code with its image's pixel size, which it reports as the size it wants
 * during measuring.
 */
package com.telnetro.sfa.widget.picture;

import android.content.Context;
import android.widget.ImageView;

/**
 * 画廊里显示一张图片的视图，记下图片本身的宽高（解码失败时为 40×40）。
 */
public class MyImageView extends ImageView {

    /**
     * 图片的宽、高（像素）
     */
    private final int imageWidth;
    private final int imageHeight;

    public MyImageView(Context context, int imageWidth, int imageHeight) {
        super(context);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    /**
     * 布局没有给出确定尺寸时，按图片本身的大小量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the spec's size under EXACTLY and the image size under UNSPECIFIED.
        // Under AT_MOST it takes the smaller of the two: an 800-pixel-wide image under AT_MOST 720
        // measures 720.
        setMeasuredDimension(resolveSize(imageWidth, widthMeasureSpec), resolveSize(imageHeight, heightMeasureSpec));
    }
}
