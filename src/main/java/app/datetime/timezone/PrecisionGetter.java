/*
 * Read side of the precision projection. It pulls the calendar unit out of the selected entry for
 * the picker's precision store.
 */
package app.datetime.timezone;

import app.ui.datetime.ConsumedEntityTimeInfo;
import app.ui.util.CalendarUnit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrecisionGetter extends Lambda<CalendarUnit> implements Function1<ConsumedEntityTimeInfo, CalendarUnit> {
   public static final PrecisionGetter INSTANCE = new PrecisionGetter();

   public PrecisionGetter() {
      super(1);
   }

   /**
    * Can be null after the unspecified-date preset; showDatePicker then falls back to YEAR.
    */
   public final CalendarUnit invoke(ConsumedEntityTimeInfo it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return it.precision;
   }
}
