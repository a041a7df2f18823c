/*
 * Marks a chosen set of calendar days with a dot of one colour. The constructor copies the dates
 * into a set, shouldDecorate tests each day for membership, and decorate adds a DotSpan of radius
 * 5.
 */
package com.telnetro.sfa.widget;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * Description:在对应的日期下面画一个圆点
 */
public class EventDotDecorator implements DayViewDecorator {
    private int dotColor;
    private HashSet<CalendarDay> days;

    public EventDotDecorator(int color, Collection<CalendarDay> dates) {
        this.dotColor = color;
        // The copy gives fast lookups, merges duplicate dates, and keeps later changes to the
        // caller's collection from affecting the decorator.
        this.days = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5f, dotColor));
    }
}
