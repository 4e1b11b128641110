/*
 * Assigns CalendarFragment's pcv_calendar field from the inflated view and clears it again in
 * unbind. The lookup throws at once when the layout lacks that id or the view is not a
 * PerpetualCalendarView.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bafenyi.perpetual_calendar.ui.PerpetualCalendarView;
import com.vr9.cv62.tvl.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  public CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.pcv_calendar = Utils.findRequiredViewAsType(source, R.id.pcv_calendar, "field 'pcv_calendar'", PerpetualCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call throw at the check above.
    this.target = null;

    target.pcv_calendar = null;
  }
}
