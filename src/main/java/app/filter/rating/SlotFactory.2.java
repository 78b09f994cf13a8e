package app.filter.rating;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Year;

/**
 * Turns a release year into a slot. Null gives the shared EMPTY slot, and any other year gives a
 * ReleaseYearSlot that is equal by year.
 */
public final class SlotFactory extends Lambda<SortSlot> implements Function2<WorkContext, Year, SortSlot> {

  public static final SlotFactory INSTANCE = new SlotFactory();

  public SlotFactory() {
    super(2);
  }

  @Override
  public final SortSlot invoke(WorkContext $this$invoke, Year releaseYear) {
    Intrinsics.checkNotNullParameter($this$invoke, "$receiver");
    if (releaseYear == null) {
      return FirstPublicReleaseSort.NoReleaseInfoSlot.EMPTY;
    } else {
      return new FirstPublicReleaseSort.ReleaseYearSlot(releaseYear);
    }
  }
}
