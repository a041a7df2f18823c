/*
 * A ListView that ignores the parent's height limit and measures itself tall enough for all its
 * rows, so an enclosing scroll container sees its full height.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌在可滚动页面里的列表（品类题的品类列表）：按全部行的高度测量自己，
 * 不再单独滚动，由外层页面一起滚动。
 */
public class NestedListView extends ListView {

    public NestedListView(Context context) {
        super(context);
    }

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度不设上限，列表展开显示所有行
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits, and
        // MAX_VALUE >> 2 is the largest that does. AT_MOST then lets ListView add up every row's
        // height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
