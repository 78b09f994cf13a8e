/*
 * Click handler for the other row of the timezone list. It opens the full timezone selector first,
 * then closes the short-list dialog.
 */
package app.datetime.timezone;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final TimezoneItemBinder holder;

   public DismissClickListener(TimezoneItemBinder holder) {
      this.holder = holder;
   }

   public final void onClick(View it) {
      this.holder.picker.timezoneView.timezoneSelector.invoke();
      this.holder.dialog.dismiss();
   }
}
