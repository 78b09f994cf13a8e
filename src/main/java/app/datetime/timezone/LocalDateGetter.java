/*
 * Read side of the date projection. It extracts the date-time from the selected entry so the
 * picker's date store can bind to it.
 */
package app.datetime.timezone;

import app.ui.datetime.ConsumedEntityTimeInfo;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalDateGetter extends Lambda<org.threeten.bp.LocalDateTime> implements Function1<ConsumedEntityTimeInfo, org.threeten.bp.LocalDateTime> {
   public static final LocalDateGetter INSTANCE = new LocalDateGetter();

   public LocalDateGetter() {
      super(1);
   }

   /**
    * Returns the field as stored, so it is null after the unspecified-date preset.
    */
   public final org.threeten.bp.LocalDateTime invoke(ConsumedEntityTimeInfo it) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
      return it.datetime;
   }
}
