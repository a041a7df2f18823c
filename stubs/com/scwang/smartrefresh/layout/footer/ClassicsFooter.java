/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): ClassicsFooter, the classic text footer: 上拉加载更多 / 释放立即加载 / 正在加载... /
 * 加载完成.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Shows one centred text line that onPulling, onStart and onFinish rewrite; the library's
 * ClassicsFooter also draws an arrow and a progress icon, which this stub lacks.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView mTitleText;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setText("上拉加载更多");
        addView(mTitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(float percent) {
        mTitleText.setText(percent >= 1f ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onStart() {
        mTitleText.setText("正在加载...");
    }

    @Override
    public void onFinish() {
        mTitleText.setText("加载完成");
    }
}
