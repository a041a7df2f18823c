/*
 * Clips an ImageView's drawing to the largest circle centred in the view, then lets the normal
 * image drawing run inside it.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片按钮（相机快门）：图片裁成以视图中心为圆心、短边为直径的圆。
 */
public class CircleImageView extends ImageView {

    /**
     * Reused and reset on each draw rather than allocated per frame.
     */
    private final Path clip = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // E.g. a 200 by 120 view gets radius 60 centred at (100, 60), so the parts left and right
        // of the circle are cut off.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // save and restore confine the clip to this draw, leaving the canvas unchanged for
        // whatever draws after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
