/*
 * Shows a number of small squares laid out top to bottom, moving one stack to the right after each
 * full stack. setDataShow works out the stack height (columns) and the number of stacks (rows),
 * trims the grid to at most 8 stacks of 4, and replaces the children with that many 20x20
 * ImageViews. The last square is blue and the rest are white. onMeasure sizes the view from the
 * first child unless the height is exact. onLayout places each child with a 12 px inset, either
 * from the left or mirrored against measuredContentWidth.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telnetro.sfa.R;

public class StitchThumbnailView extends ViewGroup {
    private int columns;
    private int rows;
    private int spacingVertical;
    private int spacingHorizontal;
    private boolean stitchLeftToRight;
    /**
     * Width stored by the last onMeasure; onLayout mirrors positions against it when
     * stitchLeftToRight is false.
     */
    private int measuredContentWidth;

    public StitchThumbnailView(Context context) {
        this(context, null);
    }

    public StitchThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StitchThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StitchThumbnailView);
        // Indexes 0 and 1 are the styleable's first two attributes; both spacings default to 10
        // px.
        spacingHorizontal = array.getDimensionPixelSize(0, 10);
        spacingVertical = array.getDimensionPixelSize(1, 10);
        array.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their sizes are available for the wrap-size sums below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize1 = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize1;
        int widthSize;
        // With an exact height, the width spec's size is taken as it is, whatever the width mode.
        if (heightMode == MeasureSpec.EXACTLY) {
            widthSize = widthSize1;
            heightSize1 = heightSize;
        } else {
            if (getChildCount() > 0) {
                final View child = getChildAt(0);
                if (child != null) {
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();
                    // 24 = a fixed 12px inset on each side
                    widthSize = childWidth * rows + spacingHorizontal * (rows - 1) + 24;
                    heightSize1 = childHeight * columns + spacingVertical * (columns - 1) + 24;
                } else {
                    widthSize = widthSize1;
                    heightSize1 = 0;
                }
            } else {
                widthSize = widthSize1;
                heightSize1 = 0;
            }
        }
        measuredContentWidth = widthSize;
        setMeasuredDimension(widthSize, heightSize1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curY = 0;
        int r1 = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int left = (childWidth + spacingHorizontal) * r1;
            int right = left + childWidth;
            int bottom = curY + childHeight;
            int top1 = bottom - childHeight;
            // Every columns-th child starts the next stack at the top. With columns 4, child 4
            // opens stack 1 at top 0, and curY then continues from its bottom.
            if (index % columns == 0 && index != 0) {
                // start the next column from the top
                r1++;
                left = (childWidth + spacingHorizontal) * r1;
                right = left + childWidth;
                bottom = childHeight;
                top1 = 0;
            }
            if (stitchLeftToRight) {
                child.layout(right - childWidth + 12, top1 + 12, right + 12, bottom + 12);
            } else {
                // mirrored horizontally; children that would fall outside are skipped
                if ((measuredContentWidth - (right + 12) >= 0) && (measuredContentWidth - (right - childWidth + 12) >= 0)) {
                    child.layout(measuredContentWidth - right - 12, top1 + 12, measuredContentWidth - (right - childWidth + 12), bottom + 12);
                }
            }
            curY = bottom + spacingVertical;
        }
    }

    /**
     * @param rowImagesCount 总的图片数
     * @param rowCount       每列（纵向）排列的图片数目
     * @param isLeftToRight  是否从左到右排列
     */
    public void setDataShow(int rowImagesCount, int rowCount, boolean isLeftToRight) {
        // These early returns leave the current children unchanged, as do fewer images than one
        // stack or a single image.
        if (rowImagesCount == 0 || rowCount == 0) return;
        if (rowImagesCount < rowCount || (rowImagesCount == 1 && rowCount == 1)) return;
        this.columns = rowCount;
        this.stitchLeftToRight = isLeftToRight;
        // Ceiling division: 10 images with 3 per stack give 3+1=4 stacks.
        rows = (rowImagesCount / rowCount) + (rowImagesCount % rowCount == 0 ? 0 : 1);
        // 限制1：大于8行（不超过4个），只显示前8行
        if (rows > 8 && columns <= 4) {
            // Example: 40 images, 4 per stack gives rows 10, trimmed to 40-2*4=32 images in 8
            // stacks.
            rowImagesCount = rowImagesCount - (rows - 8) * columns;
            rows = 8;
        } else if (columns > 4 && rows <= 8) {
            // 限制2：大于4个（不超过8行），每行只显示4个
            int sub = rowImagesCount - (rows - 1) * columns;
            if (sub % columns == 0) {
                rowImagesCount = rows * 4;//最后一行正好放满
            } else {
                if (sub > 4) {
                    rowImagesCount = rows * 4;
                } else {
                    rowImagesCount = rows * 4 - (4 - sub);
                }
            }
            columns = 4;
        } else if (columns > 4 && rows > 8) {
            // 限制3：大于8行且大于4个，只显示前8行、每行4个
            int sub = rowImagesCount - (rows - 1) * columns;
            if (sub % columns == 0) {
                rowImagesCount = 8 * 4;
            } else {
                if (sub > 4) {
                    rowImagesCount = 8 * 4;
                } else {
                    rowImagesCount = 8 * 4 - (4 - sub);
                }
            }
            rows = 8;
            columns = 4;
        }

        if (rows == 0) return;

        // Clearing first makes each call replace the grid instead of appending to it.
        removeAllViews();
        for (int i = 0; i < rowImagesCount; i++) {
            ImageView view = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            view.setLayoutParams(layoutParams);
            // The final square is coloured differently to mark the last image position.
            if (i == rowImagesCount - 1) {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_blue));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            }

            addView(view);
        }

    }
}
