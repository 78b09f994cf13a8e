package app.movie.util;

import kotlin.Pair;

import java.util.Comparator;

/**
 * Every element must be a Pair whose first is a LocalDateTime, or casting throws.
 */
public final class ReleaseDateComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return kotlin.comparisons.ComparisonsKt.compareValues((org.threeten.bp.LocalDateTime) ((Pair) t).getFirst(), (org.threeten.bp.LocalDateTime) ((Pair) t2).getFirst());
  }
}
