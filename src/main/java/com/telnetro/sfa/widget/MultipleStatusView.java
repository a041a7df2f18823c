/*
 * A RelativeLayout with only the two standard constructors, so it measures and lays out children
 * exactly as RelativeLayout does.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 主页内容的容器（多状态布局），包住各标签页所在的 fl_container
 */
public class MultipleStatusView extends RelativeLayout {

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
