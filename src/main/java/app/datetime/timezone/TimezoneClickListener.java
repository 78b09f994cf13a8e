/*
 * Click handler for a concrete timezone row. It writes that pair into the selected-timezone field,
 * which updates the selected entry, then closes the dialog.
 */
package app.datetime.timezone;

import android.view.View;

import kotlin.Pair;

public final class TimezoneClickListener implements View.OnClickListener {
   public final TimezoneItemBinder holder;
   public final Pair timezone;

   public TimezoneClickListener(TimezoneItemBinder holder, Pair timezone) {
      this.holder = holder;
      this.timezone = timezone;
   }

   public final void onClick(View it) {
      this.holder.picker.selectedTimezone.setValue(this.timezone);
      this.holder.dialog.dismiss();
   }
}
