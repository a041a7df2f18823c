/*
 * Rewrites the layout params of each tab view inside the first child of a TabLayout. setTabMargins
 * gives every tab an equal share with fixed margins, and setTabWidthsToText sizes each tab to its
 * text and centres it in an equal share. Both replace each tab's padding and LinearLayout params
 * outright, so earlier settings on those views are lost. setTabWidthsToText posts its work to run
 * after layout, while setTabMargins runs at once and relies on the caller's timing.
 */
package com.telnetro.sdk.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * TabLayout 的标签宽度与间距（指示条随标签宽度变化）。
 * TabLayout 的第一个子 View 是放标签的横向 LinearLayout，其中每个子 View 是一个标签。
 */
public class TabLayoutUtils {

    private TabLayoutUtils() {
    }

    private static ViewGroup getTabStrip(TabLayout tabLayout) {
        // Depends on the first child being the ViewGroup that holds the tabs; any other child type
        // makes the cast throw.
        return (ViewGroup) tabLayout.getChildAt(0);
    }

    /**
     * 每个标签等分 TabLayout 的宽度，左右再各留 leftDp / rightDp 的外边距，指示条随之变窄。
     * 需在 TabLayout 完成布局后调用（例如在 tabLayout.post 中）。
     */
    public static void setTabMargins(TabLayout tabLayout, int leftDp, int rightDp) {
        float density = tabLayout.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding: 10 dp at density 2.75 gives 27.5 + 0.5, truncated
        // to 28 px.
        int left = (int) (leftDp * density + 0.5f);
        int right = (int) (rightDp * density + 0.5f);
        ViewGroup strip = getTabStrip(tabLayout);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tabView = strip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }

    /**
     * 每个标签（以及其下的指示条）的宽度设为标签文字的宽度，标签仍居中在各自等分的位置上。
     * 在 TabLayout 布局完成后执行。
     */
    public static void setTabWidthsToText(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup strip = getTabStrip(tabLayout);
                int count = strip.getChildCount();
                if (count == 0) {
                    return;
                }
                // Integer division: a 1080 px TabLayout with 4 tabs gives 270 px slots, and any
                // leftover pixels are dropped.
                int slotWidth = tabLayout.getWidth() / count;
                for (int i = 0; i < count; i++) {
                    View tabView = strip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    // A tab without a TextView keeps the full slot width, which gives it margins
                    // of 0.
                    int textWidth = textView == null ? slotWidth
                            : (int) Math.ceil(textView.getPaint().measureText(textView.getText().toString()));
                    // Text 100 px wide in a 270 px slot gives (270 - 100) / 2 = 85 px on each
                    // side; text wider than the slot gets 0 margin, and the tab is then wider than
                    // its slot.
                    int margin = Math.max(0, (slotWidth - textWidth) / 2);
                    tabView.setPadding(0, 0, 0, 0);
                    // Clears any minimum width on the tab view, which would otherwise keep a short
                    // tab wider than its text.
                    tabView.setMinimumWidth(0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            textWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    private static TextView findTextView(View tabView) {
        // Depth-first search that returns the first TextView it finds, so a tab with several
        // TextViews is measured by the first one in child order.
        if (tabView instanceof TextView) {
            return (TextView) tabView;
        }
        if (tabView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabView;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
