package app.movie.util;

import kotlin.Pair;

import java.util.Comparator;

/**
 * Every element must be a Pair whose first is s3.a.a.g, or casting throws.
 */
public final class ReleaseDateComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return kotlin.comparisons.ComparisonsKt.compareValues((s3.a.a.g) ((Pair) t).getFirst(), (s3.a.a.g) ((Pair) t2).getFirst());
  }
}
