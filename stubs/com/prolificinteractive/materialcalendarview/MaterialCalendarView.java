/*
 * Stand-in for MaterialCalendarView 2.0.1 (com.prolificinteractive:material-calendarview, 2.x not
 * served by any registry; 1.4.3 has the java.util.Date API): MaterialCalendarView, a calendar that
 * shows one page (a month or a week) as a title, a row of weekdays and a grid of day cells.
 * One day can be selected (setSelectedDate, or a tap, which also calls the OnDateSelectedListener);
 * goToNext/goToPrevious turn the page; state().edit()...commit() sets the mode and the minimum date
 * (earlier days cannot be tapped); the decorators are applied to every day they match.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAdjusters;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {

    /** setShowOtherDates flag: days of the previous/next month on a month page. */
    private static final int SHOW_OTHER_MONTHS = 1;
    /** setShowOtherDates flag: days before the minimum date, shown disabled. */
    private static final int SHOW_OUT_OF_RANGE = 2;

    private static final String[] WEEKDAY_NAMES = {"一", "二", "三", "四", "五", "六", "日"};
    private static final DateTimeFormatter TITLE_FORMAT = DateTimeFormatter.ofPattern("yyyy年M月");

    private final TextView titleView;
    private final LinearLayout weekdayRow;
    private final LinearLayout dayRows;
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private final List<DayViewDecorator> decorators = new ArrayList<>();

    private CalendarMode calendarMode = CalendarMode.MONTHS;
    private CalendarDay minimumDate;
    private int showOtherDates;
    /** First day of the page shown: the 1st of the month, or the first day of the week. */
    private LocalDate pageStart;
    private CalendarDay selectedDate;
    private OnDateSelectedListener listener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(16);
        int padding = dp(8);
        titleView.setPadding(0, padding, 0, padding);
        addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        weekdayRow = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(WEEKDAY_NAMES[firstDayOfWeek.plus(i).getValue() - 1]);
            weekdayRow.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdayRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dayRows = new LinearLayout(context);
        dayRows.setOrientation(VERTICAL);
        addView(dayRows, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pageStart = pageStartOf(LocalDate.now());
        showPage();
    }

    /** Selects this day (null clears the selection). The page does not move; no listener call. */
    public void setSelectedDate(@Nullable LocalDate date) {
        selectedDate = CalendarDay.from(date);
        showPage();
    }

    @Nullable
    public CalendarDay getSelectedDate() {
        return selectedDate;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public State state() {
        return new State(calendarMode, minimumDate);
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        showPage();
    }

    public void removeDecorators() {
        decorators.clear();
        showPage();
    }

    /** Flags of the days shown beside the page's own: 1 = other months, 2 = before the minimum date. */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        showPage();
    }

    /** The next month, or the next week in week mode. */
    public void goToNext() {
        pageStart = calendarMode == CalendarMode.WEEKS ? pageStart.plusWeeks(1) : pageStart.plusMonths(1);
        showPage();
    }

    /** The previous month/week, unless that page lies wholly before the minimum date. */
    public void goToPrevious() {
        LocalDate previous = calendarMode == CalendarMode.WEEKS ? pageStart.minusWeeks(1) : pageStart.minusMonths(1);
        LocalDate previousEnd = calendarMode == CalendarMode.WEEKS
                ? previous.plusDays(6) : previous.with(TemporalAdjusters.lastDayOfMonth());
        if (minimumDate != null && previousEnd.isBefore(minimumDate.getDate())) {
            return;
        }
        pageStart = previous;
        showPage();
    }

    /**
     * For tests and checks: whether the decorators put any span (e.g. a DotSpan) on this day.
     */
    public boolean hasSpans(@NonNull CalendarDay day) {
        return !decorate(day).getSpans().isEmpty();
    }

    private LocalDate pageStartOf(LocalDate date) {
        return calendarMode == CalendarMode.WEEKS
                ? date.with(TemporalAdjusters.previousOrSame(firstDayOfWeek)) : date.withDayOfMonth(1);
    }

    private DayViewFacade decorate(CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade);
            }
        }
        return facade;
    }

    /** Rebuilds the title and the day cells of the page. */
    private void showPage() {
        titleView.setText(TITLE_FORMAT.format(pageStart));
        dayRows.removeAllViews();
        LocalDate first = pageStart.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        LocalDate last = calendarMode == CalendarMode.WEEKS
                ? pageStart.plusDays(6) : pageStart.with(TemporalAdjusters.lastDayOfMonth());
        for (LocalDate rowStart = first; !rowStart.isAfter(last); rowStart = rowStart.plusWeeks(1)) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                row.addView(dayCell(rowStart.plusDays(i)), new LayoutParams(0, dp(40), 1));
            }
            dayRows.addView(row, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
    }

    private View dayCell(LocalDate date) {
        final CalendarDay day = CalendarDay.from(date);
        CheckedTextView cell = new CheckedTextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTag(day);
        boolean otherMonth = calendarMode == CalendarMode.MONTHS
                && date.getMonthValue() != pageStart.getMonthValue();
        boolean outOfRange = minimumDate != null && date.isBefore(minimumDate.getDate());
        if ((otherMonth && (showOtherDates & SHOW_OTHER_MONTHS) == 0)
                || (outOfRange && (showOtherDates & SHOW_OUT_OF_RANGE) == 0)) {
            cell.setVisibility(INVISIBLE);
            return cell;
        }
        DayViewFacade facade = decorate(day);
        SpannableString text = new SpannableString(String.valueOf(date.getDayOfMonth()));
        for (Object span : facade.getSpans()) {
            text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        cell.setText(text);
        Drawable selection = facade.getSelectionDrawable();
        if (selection == null) {
            selection = defaultSelectionDrawable();
        } else if (selection.getConstantState() != null) {
            // Each cell gets its own copy, so their states stay apart.
            selection = selection.getConstantState().newDrawable().mutate();
        }
        cell.setBackground(selection);
        cell.setChecked(day.equals(selectedDate));
        if (outOfRange) {
            cell.setEnabled(false);
            cell.setTextColor(Color.LTGRAY);
        } else {
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDate = day;
                    showPage();
                    if (listener != null) {
                        listener.onDateSelected(MaterialCalendarView.this, day, true);
                    }
                }
            });
        }
        return cell;
    }

    private Drawable defaultSelectionDrawable() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.LTGRAY);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, circle);
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The mode and minimum date of the calendar; edit() changes them. */
    public class State {

        private final CalendarMode calendarMode;
        private final CalendarDay minimumDate;

        private State(CalendarMode calendarMode, CalendarDay minimumDate) {
            this.calendarMode = calendarMode;
            this.minimumDate = minimumDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(calendarMode, minimumDate);
        }
    }

    /** Collects a new mode and minimum date; commit() applies them to the calendar. */
    public class StateBuilder {

        private CalendarMode calendarMode;
        private CalendarDay minimumDate;

        private StateBuilder(CalendarMode calendarMode, CalendarDay minimumDate) {
            this.calendarMode = calendarMode;
            this.minimumDate = minimumDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(@Nullable CalendarDay calendar) {
            minimumDate = calendar;
            return this;
        }

        /** Applies the state; the page then shows the selected day (or the page's first day). */
        public void commit() {
            MaterialCalendarView.this.calendarMode = calendarMode;
            MaterialCalendarView.this.minimumDate = minimumDate;
            pageStart = pageStartOf(selectedDate != null ? selectedDate.getDate() : pageStart);
            showPage();
        }
    }
}
