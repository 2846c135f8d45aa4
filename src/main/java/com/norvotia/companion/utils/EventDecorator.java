/*
 * Puts a dot under one calendar day: the constructor turns the date into a CalendarDay,
 * shouldDecorate matches days by equality, and decorate adds the dot span.
 */
package com.norvotia.companion.utils;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Date;

/**
 * Marks one day of the calendar with a dot of the given colour.
 */
public class EventDecorator implements DayViewDecorator {

    private final CalendarDay day;
    private final int color;

    public EventDecorator(Date date, int color) {
        // CalendarDay keeps only the date, so any time of day on that date matches.
        this.day = CalendarDay.from(date);
        this.color = color;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return this.day.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // 5 is the dot's radius in pixels.
        view.addSpan(new DotSpan(5, color));
    }
}
