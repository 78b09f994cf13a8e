/*
 * Write side of the timezone projection. It builds a new selected entry that keeps the current
 * date and precision and swaps in the given timezone pair.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Timezone;

import app.ui.datetime.ConsumedEntityTimeInfo;
import app.ui.util.CalendarUnit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectionStateMapper extends Lambda<ConsumedEntityTimeInfo> implements Function1<Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId>, ConsumedEntityTimeInfo> {
   public final TimezoneDateView timezoneView;

   public SelectionStateMapper(TimezoneDateView timezoneView) {
      super(1);
      this.timezoneView = timezoneView;
   }

   public final ConsumedEntityTimeInfo invoke(Pair<? extends Timezone, ? extends org.threeten.bp.ZoneId> it) {
      // Mask 3 sets bits 1 and 2, so the date and precision arguments (passed as null) are ignored
      // and taken from the current value. Only the timezone is replaced, even when the new value
      // is null.
      return ConsumedEntityTimeInfo.copy$default(this.timezoneView.selectedDate.getValue(), (org.threeten.bp.LocalDateTime) null, (CalendarUnit) null, (Pair) it, 3);
   }
}
