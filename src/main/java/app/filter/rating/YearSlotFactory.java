/*
 * Builds the slot for LastWatchedEpisodeSort.getSlots from a timestamp. A non-null Instant becomes
 * a LastWatchedYearSlot for its year in the default time zone, and null becomes
 * OtherSlot.INSTANCE. The shared INSTANCE holds no state.
 */
package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Year;
import org.threeten.bp.ZoneId;

public final class YearSlotFactory extends Lambda<SortSlot> implements Function2<WorkContext, Instant, SortSlot> {

  public static final YearSlotFactory INSTANCE = new YearSlotFactory();

  public YearSlotFactory() {
    super(2);
  }

  @Override
  public final SortSlot invoke(WorkContext $this$invoke, Instant timestamp) {
    Intrinsics.checkNotNullParameter($this$invoke, "$receiver");
    SortSlot localYearSlot;
    if (timestamp != null) {
      // The year depends on ZoneId.systemDefault(). For example, an instant half an hour before
      // New Year in UTC already falls in the next year in a zone one hour ahead, so the same data
      // can land in different slots on different devices.
      LocalDateTime localDateTime = LocalDateTime.ofInstant(timestamp, ZoneId.systemDefault());
      Intrinsics.checkNotNullExpressionValue(localDateTime, "LocalDateTime.ofInstant(i, ZoneId.systemDefault())");
      Year year = Year.of(localDateTime.getYear());
      Intrinsics.checkNotNullExpressionValue(year, "Year.of(LocalDateTime.of\u2026Id.systemDefault()).year)");
      localYearSlot = new LastWatchedEpisodeSort.LastWatchedYearSlot(year);
    } else {
      localYearSlot = OtherSlot.INSTANCE;
    }
    return localYearSlot;
  }
}
