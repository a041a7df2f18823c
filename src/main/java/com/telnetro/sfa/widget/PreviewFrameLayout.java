/*
 * Makes the frame's height follow its width once a positive height-to-width ratio is set:
 * setAspectRatio stores the ratio and asks for a new layout, and onMeasure then passes the parent
 * an exact width and a derived height. With no ratio set, the specs pass through unchanged.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 相机预览框：设置了宽高比（高 / 宽）后，按给定的宽度量出对应的高度，使预览不变形。
 */
public class PreviewFrameLayout extends FrameLayout {

    /**
     * 高与宽之比，0 表示未设置（按布局原样测量）
     */
    private double aspectRatio;

    public PreviewFrameLayout(Context context) {
        super(context);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(double ratio) {
        // Only a changed ratio triggers a new layout pass.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The width spec's size is used whatever its mode, and the cast truncates: 1080 ×
            // 1.333 = 1439.64 gives 1439.
            int height = (int) (width * aspectRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
