/*
 * Shows a perpetual calendar view that ButterKnife binds from the layout, and passes it one fixed
 * key string in finishCreateView, the base class's post-creation hook.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.bafenyi.perpetual_calendar.ui.PerpetualCalendarView;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

public class CalendarFragment extends BaseFragment {

    @BindView(R.id.pcv_calendar)
    public PerpetualCalendarView pcv_calendar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void finishCreateView(Bundle state) {
        pcv_calendar.a("YOUR_APP_KEY");
    }
}
