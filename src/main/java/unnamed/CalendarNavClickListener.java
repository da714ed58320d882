/*
 * Handles a navigation click by taking the position just before the last visible item in the
 * calendar's list, setting the adapter's z field to 1, and passing the adapter's f result for that
 * position to the calendar's d.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class CalendarNavClickListener implements View.OnClickListener {
    public final MonthsCalendar calendar;
    public final MonthsPagerAdapter monthAdapter;

    public CalendarNavClickListener(MonthsCalendar calendar, MonthsPagerAdapter monthAdapter) {
        this.calendar = calendar;
        this.monthAdapter = monthAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MonthsCalendar calendar = this.calendar;
        // Subtracting one targets the item before the last visible one; if nothing is visible,
        // findLastVisibleItemPosition gives -1, so this becomes -2.
        int findLastVisibleItemPosition = ((LinearLayoutManager) calendar.l.getLayoutManager()).findLastVisibleItemPosition() - 1;
        MonthsPagerAdapter monthAdapter = this.monthAdapter;
        monthAdapter.z = 1;
        calendar.d(monthAdapter.f(findLastVisibleItemPosition));
    }
}
