/*
 * Stand-in for MaterialCalendarView 2.0.1 (com.prolificinteractive:material-calendarview, 2.x not
 * served by any registry; 1.4.3 has the java.util.Date API): OnDateSelectedListener,
 * called when the user taps a day (not when the code calls setSelectedDate).
 */
package com.prolificinteractive.materialcalendarview;

import android.support.annotation.NonNull;

public interface OnDateSelectedListener {

    void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected);
}
