/*
 * Sets a ListView's height to the full height of its content, so it can sit inside a ScrollView
 * without scrolling on its own.
 */
package com.telnetro.sdk.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 列表显示工具
 */
public class DisplayUtils2 {

    private DisplayUtils2() {
    }

    /**
     * 按所有子项的高度之和（加分割线）设置 ListView 的高度，使其嵌套在 ScrollView 中时完整显示
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // 已布局时按列表宽度测量子项（换行文字的高度才正确），否则不限宽度
        int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int widthSpec = width > 0
                ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for each row; that
            // view is measured and then discarded.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Example: three rows of 40, 60 and 50 px, a 2 px divider
        // and 8 px of top and bottom padding give 150 + 4 + 16 = 170. An empty adapter gives just
        // the padding.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }
}
