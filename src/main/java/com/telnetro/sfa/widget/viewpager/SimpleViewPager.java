/*
 * ViewPager whose finger paging can be switched off. While the flag is false, both touch hooks
 * return false without consulting ViewPager, so the pager neither takes touches from its pages nor
 * follows drags. Paging from code through the inherited setCurrentItem is not affected.
 */
package com.telnetro.sfa.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 问卷答题页的翻页容器。setFlipper(false) 时不响应手指滑动（只能由代码翻页），
 * setFlipper(true) 时可以左右滑动翻题。
 */
public class SimpleViewPager extends ViewPager {

    /**
     * 是否允许手指滑动翻页
     */
    private boolean flipper = true;

    public SimpleViewPager(Context context) {
        super(context);
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipper(boolean flipper) {
        this.flipper = flipper;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while paging is off ViewPager's own drag tracking never sees
        // any event.
        return flipper && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return flipper && super.onTouchEvent(ev);
    }
}
