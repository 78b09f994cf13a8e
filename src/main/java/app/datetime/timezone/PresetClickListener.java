/*
 * Click handler built for one precision value. A click opens the date picker dialog with that unit
 * as the active selector, or YEAR when the unit is null.
 */
package app.datetime.timezone;

import android.view.View;

import app.ui.util.CalendarUnit;

public final class PresetClickListener implements View.OnClickListener {
    public final TimezoneDateView outer;
    public final CalendarUnit precision;

    public PresetClickListener(TimezoneDateView outer, CalendarUnit precision) {
        this.outer = outer;
        this.precision = precision;
    }

    public final void onClick(View view) {
        TimezoneDateView.showDatePicker(this.outer, this.precision);
    }
}
