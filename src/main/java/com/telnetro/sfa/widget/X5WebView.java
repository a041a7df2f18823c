/*
 * WebView from the X5 SDK with only the context-and-attributes constructor, which forwards both.
 */
package com.telnetro.sfa.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 数据页（DataFragment）用的 X5 网页控件，由代码创建后加入页面。
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
