/*
 * Stand-in for SmartRefreshLayout 1.1.0 (com.scwang.smartrefresh:SmartRefreshLayout, not served by
 * any registry): ClassicsHeader, the classic text header: a state line (下拉可以刷新 / 释放立即刷新 /
 * 正在刷新... / 刷新完成) and the time of the last update, written with the time format it is given.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    private Date mLastTime;
    private DateFormat mLastUpdateFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setText("下拉可以刷新");
        addView(mTitleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setVisibility(GONE);
        addView(mLastUpdateText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /** Shows this time as the last update, in the current time format. */
    public ClassicsHeader setLastUpdateTime(Date time) {
        mLastTime = time;
        mLastUpdateText.setText(mLastUpdateFormat.format(time));
        mLastUpdateText.setVisibility(VISIBLE);
        return this;
    }

    /** The format of the last-update line; the time shown is rewritten with it. */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        mLastUpdateFormat = format;
        if (mLastTime != null) {
            mLastUpdateText.setText(format.format(mLastTime));
        }
        return this;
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
            mLastUpdateText.setTextColor(colors[1]);
        }
    }

    @Override
    public void onPulling(float percent) {
        mTitleText.setText(percent >= 1f ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onStart() {
        mTitleText.setText("正在刷新...");
    }

    @Override
    public void onFinish() {
        mTitleText.setText("刷新完成");
        setLastUpdateTime(new Date());
    }
}
