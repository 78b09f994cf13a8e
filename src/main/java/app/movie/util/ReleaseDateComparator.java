package app.movie.util;

import p3.Pair;

import java.util.Comparator;

/**
 * Every element must be a Pair whose first is s3.a.a.g, or casting throws.
 */
public final class ReleaseDateComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return f.f.b.d.d0.h.y((s3.a.a.g) ((Pair) t).first, (s3.a.a.g) ((Pair) t2).first);
  }
}
