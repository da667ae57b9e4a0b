/*
 * Marks a fixed set of calendar days with a solid background and bold, enlarged text in a given
 * color. The calendar asks shouldDecorate about each day and calls decorate only for days that
 * match by CalendarDay equality.
 */
package com.jalmevia.master.ui.events;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

public class SFCalendarEventDecorator implements DayViewDecorator {

    private final int backgroundColor;
    private final int textColor;
    private final HashSet<CalendarDay> dates;
    private final Drawable highlightDrawable;

    public SFCalendarEventDecorator(int backgroundColor, int textColor, Collection<CalendarDay> dates) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // The days are copied into a set, so later changes to the caller's collection are not seen
        // and duplicate days collapse. A null collection throws here.
        this.dates = new HashSet<>(dates);
        // One drawable is built per decorator and shared by every day it marks.
        this.highlightDrawable = new ColorDrawable(backgroundColor);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // Text is drawn at 1.2 times its size, so a 14sp label becomes 16.8sp.
        view.addSpan(new RelativeSizeSpan(1.20F));
        view.addSpan(new ForegroundColorSpan(textColor));
    }

}
