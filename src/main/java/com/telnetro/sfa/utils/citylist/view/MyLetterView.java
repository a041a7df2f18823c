/*
 * Draws the index strip as equal-height rows down the view and turns the touch position into a row
 * index. While a finger is down or moving, each change of row updates touchedIndex, notifies the
 * listener, shows the label in the attached TextView and redraws with that row highlighted.
 * Lifting or cancelling clears the highlight and hides the TextView. Both the listener and the
 * TextView are optional and null-checked.
 */
package com.telnetro.sfa.utils.citylist.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母栏：竖排分组名和字母，手指按住或滑过时把所在的一项交给 OnSlidingListener，
 * 并在屏幕中间的 TextView 里放大显示，松手后隐藏。
 */
public class MyLetterView extends View {

    /** 栏里的各项，与 CityListAdapter.letterPositions 的键相同 */
    public static final String[] LETTERS = {"定位", "最近", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "J",
            "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlidingListener onSlidingListener;
    private TextView textView;
    /** 当前按住的一项，未按住时为 -1 */
    private int touchedIndex = -1;

    public MyLetterView(Context context) {
        this(context, null);
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Ten scaled pixels converted to px, so the strip follows the user's font-size setting.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSlidingListener(OnSlidingListener onSlidingListener) {
        this.onSlidingListener = onSlidingListener;
    }

    /**
     * 按住时放大显示当前一项的 TextView
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.BLUE : Color.DKGRAY);
            // The baseline is the bottom of row i raised by half the space left over after the
            // text size; e.g. height 520 gives rows of 20, and with text size 15 row 0 draws at y
            // 17.5.
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1) - (itemHeight - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The row comes from the y fraction of the height; e.g. y 100 of height 520 gives
        // 100/520*26 = 5, which is "C".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of row notifies, so holding still fires once; indices outside
                // 0..25 are ignored and the previous row stays selected.
                if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
                    touchedIndex = index;
                    if (onSlidingListener != null) {
                        onSlidingListener.onLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Returning true for DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 字母栏上按到的一项变了
     */
    public interface OnSlidingListener {
        void onLetterChanged(String letter);
    }
}
