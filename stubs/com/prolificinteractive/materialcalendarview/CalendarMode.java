/*
 * Stand-in for MaterialCalendarView 2.0.1 (com.prolificinteractive:material-calendarview, 2.x not
 * served by any registry; 1.4.3 has the java.util.Date API): CalendarMode, what one
 * page of the calendar shows: a month or a week.
 */
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS,
    WEEKS
}
