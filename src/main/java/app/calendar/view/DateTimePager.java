/*
 * Wraps a PickerPagerAdapter built on the shared DateTimeModel and forwards the active-unit field,
 * unit selection and the selection callback to it. It also records in minPositionSeen the lowest
 * page index that any scroll or selection event has reported.
 */
package app.calendar.view;

import android.content.Context;

import app.dataflow.Field2;
import app.ui.util.CalendarUnit;
import app.ui.widget2.PagerView;

/**
 * Datetime picker pager.
 */
public class DateTimePager extends PagerView {

    public Field2<CalendarUnit> getCurrentActiveSelector() {
        return adapter.precisionSource;
    }

    public void setOnDateTimeSelected(Runnable onDateTimeSelected) {
        adapter.pendingAction = onDateTimeSelected;
    }

    public void setCurrentActiveSelector(CalendarUnit unit) {
        adapter.selectPageFor(unit);
    }

    public DateTimePager(Context context, DateTimeModel model) {
        super(context);
        this.model = model;
        this.adapter = new PickerPagerAdapter(this, this.model);
        this.setAdapter(adapter);
        addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                DateTimePager.this.minPositionSeen =
                        Math.min(position, DateTimePager.this.minPositionSeen);
            }

            @Override
            public void onPageSelected(int position) {
                DateTimePager.this.minPositionSeen =
                        Math.min(position, DateTimePager.this.minPositionSeen);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Starts at Integer.MAX_VALUE so the first event sets it; afterwards it can only decrease, and
     * DateTimeSelectorView's back handling never moves the pager to or below it.
     */
    public int minPositionSeen = Integer.MAX_VALUE;
    public final DateTimeModel model;
    public final PickerPagerAdapter adapter;
}
