/*
 * Stand-in for MaterialCalendarView 2.0.1 (com.prolificinteractive:material-calendarview, 2.x not
 * served by any registry; 1.4.3 has the java.util.Date API): DayViewFacade, what the
 * decorators of one day set: the drawable behind the day when it is selected, and spans on its
 * number.
 */
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class DayViewFacade {

    private Drawable selectionDrawable;
    private final List<Object> spans = new ArrayList<>();

    DayViewFacade() {
    }

    /** The drawable behind the day (a selector: its checked state is the selected day). */
    public void setSelectionDrawable(@NonNull Drawable drawable) {
        selectionDrawable = drawable;
    }

    /** A span over the whole day number, e.g. a DotSpan. */
    public void addSpan(@NonNull Object span) {
        spans.add(span);
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    List<Object> getSpans() {
        return spans;
    }
}
