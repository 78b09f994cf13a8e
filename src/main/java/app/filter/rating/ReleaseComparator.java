/*
 * Comparator for pairs that orders by a release date together with how precise that date is. Three
 * functions given at construction take a LocalDateTime, a TimePrecision and a fallback sort key
 * from each pair. The owner Sorter2 supplies the ascending flag that flips the sign of the result.
 * Dated pairs are compared field by field, from year down to nanosecond, and two undated pairs
 * fall back to the sort key.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.TimePrecision;

import app.ui.util.CalendarUnit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ReleaseComparator<T> implements Comparator {

  /**
   * Read on every compare, for its ascending flag only.
   */
  public final Sorter2 owner;
  /**
   * Each function is applied to a whole pair, and its result is cast to LocalDateTime,
   * TimePrecision or Comparable, so a function that returns another type fails with
   * ClassCastException.
   */
  public final Function1 dateOf;
  public final Function1 precisionOf;
  public final Function1 sortKeyOf;

  @Override
  public int compare(Object o1, Object o2) {
    Pair p1 = (Pair) (o1);
    Pair p2 = (Pair) (o2);
    Intrinsics.checkNotNullExpressionValue(p1, "c1");
    LocalDateTime date1 = (LocalDateTime) ReleaseComparator.this.dateOf.invoke(p1);
    Intrinsics.checkNotNullExpressionValue(p2, "c2");
    LocalDateTime date2 = (LocalDateTime) ReleaseComparator.this.dateOf.invoke(p2);
    TimePrecision precision1 = (TimePrecision) ReleaseComparator.this.precisionOf.invoke(p1);
    TimePrecision precision2 = (TimePrecision) ReleaseComparator.this.precisionOf.invoke(p2);
    // A date without a precision counts as missing, and so does a precision without a date.
    boolean missingDate1 = date1 == null || precision1 == null;
    boolean missingDate2 = date2 == null || precision2 == null;
    // When both are missing, the fallback keys decide through compareValues, which puts null
    // before any value; the result is negated when owner.ascending is set.
    if (missingDate1 && missingDate2) {
      if (ReleaseComparator.this.owner.ascending) {
        return -ComparisonsKt.compareValues(
            (Comparable) ReleaseComparator.this.sortKeyOf.invoke(p1),
            (Comparable) ReleaseComparator.this.sortKeyOf.invoke(p2)
        );
      } else {
        return ComparisonsKt.compareValues(
            (Comparable) ReleaseComparator.this.sortKeyOf.invoke(p1),
            (Comparable) ReleaseComparator.this.sortKeyOf.invoke(p2)
        );
      }
    }
    // Entries lacking a date or precision always sort after dated ones
    if (missingDate1) {
      return 1;
    }
    if (missingDate2) {
      return -1;
    }
    // These checkNotNull calls cannot fail, because both missing flags were false by this point.
    Intrinsics.checkNotNull(precision1);
    CalendarUnit precisionT1 = precision1.toTemporalPrecision();
    Intrinsics.checkNotNull(precision2);
    CalendarUnit precisionT2 = precision2.toTemporalPrecision();
    int c;
    Intrinsics.checkNotNull(date1);
    Intrinsics.checkNotNull(date2);

    // Field by field; on equal values, the entry whose precision includes the unit sorts after
    if (date1.getYear() != date2.getYear()) {
      c = Intrinsics.compare(date1.getYear(), date2.getYear());
    } else if (precisionT1.hasUnit(CalendarUnit.YEAR) != precisionT2.hasUnit(CalendarUnit.YEAR)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.YEAR) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.YEAR) ? 1 : 0
      );
    } else if (date1.getMonthValue() != date2.getMonthValue()) {
      c = Intrinsics.compare(date1.getMonthValue(), date2.getMonthValue());
    } else if (precisionT1.hasUnit(CalendarUnit.MONTH) != precisionT2.hasUnit(CalendarUnit.MONTH)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.MONTH) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.MONTH) ? 1 : 0
      );
    } else if (date1.getDayOfMonth() != date2.getDayOfMonth()) {
      c = Intrinsics.compare(date1.getDayOfMonth(), date2.getDayOfMonth());
    } else if (precisionT1.hasUnit(CalendarUnit.DAY) != precisionT2.hasUnit(CalendarUnit.DAY)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.DAY) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.DAY) ? 1 : 0
      );
    } else if (date1.getHour() != date2.getHour()) {
      c = Intrinsics.compare(date1.getHour(), date2.getHour());
    } else if (precisionT1.hasUnit(CalendarUnit.HOUR) != precisionT2.hasUnit(CalendarUnit.HOUR)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.HOUR) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.HOUR) ? 1 : 0
      );
    } else if (date1.getMinute() != date2.getMinute()) {
      c = Intrinsics.compare(date1.getMinute(), date2.getMinute());
    } else if (precisionT1.hasUnit(CalendarUnit.MINUTE)
        != precisionT2.hasUnit(CalendarUnit.MINUTE)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.MINUTE) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.MINUTE) ? 1 : 0
      );
    } else if (date1.getSecond() != date2.getSecond()) {
      c = Intrinsics.compare(date1.getSecond(), date2.getSecond());
    } else if (precisionT1.hasUnit(CalendarUnit.SECOND)
        != precisionT2.hasUnit(CalendarUnit.SECOND)) {
      c = Intrinsics.compare(
          precisionT1.hasUnit(CalendarUnit.SECOND) ? 1 : 0,
          precisionT2.hasUnit(CalendarUnit.SECOND) ? 1 : 0
      );
    } else {
      // Every field down to seconds and every unit flag up to SECOND matched, so nanoseconds
      // decide, and identical timestamps give 0.
      c = Intrinsics.compare(date1.getNano(), date2.getNano());
    }

    // The same sign flip as in the both-missing case applies here. The one-sided missing results
    // above return earlier and are never flipped.
    if (ReleaseComparator.this.owner.ascending) {
      return -c;
    } else {
      return c;
    }
  }

  public ReleaseComparator(Sorter2 owner, Function1 dateOf, Function1 precisionOf, Function1 sortKeyOf) {
    this.owner = owner;
    this.dateOf = dateOf;
    this.precisionOf = precisionOf;
    this.sortKeyOf = sortKeyOf;
  }
}
