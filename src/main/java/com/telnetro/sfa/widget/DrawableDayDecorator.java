/*
 * Gives every day of a MaterialCalendarView the same selection background, the my_selector
 * drawable, because shouldDecorate accepts every day.
 */
package com.telnetro.sfa.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.telnetro.sfa.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Description:设置日选择器
 */
public class DrawableDayDecorator  implements DayViewDecorator {
    private final Drawable drawable;

    public DrawableDayDecorator(Activity context) {
        // Loaded once here, so all decorated days share a single Drawable instance.
        drawable = context.getResources().getDrawable(R.drawable.my_selector);
    }

    @Override public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }

    @Override public boolean shouldDecorate(CalendarDay day) {
        return true;
    }
}
