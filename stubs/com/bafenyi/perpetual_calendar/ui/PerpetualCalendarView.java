// Stand-in for the maker's perpetual-calendar module: a plain month calendar (android.widget.CalendarView).
package com.bafenyi.perpetual_calendar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

public class PerpetualCalendarView extends FrameLayout {
    private final CalendarView calendar;
    private String appKey;

    public PerpetualCalendarView(Context context) { this(context, null); }

    public PerpetualCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendar = new CalendarView(context);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the module: keeps the key and shows today. */
    public void a(String appKey) {
        this.appKey = appKey;
        calendar.setDate(System.currentTimeMillis());
    }
}
