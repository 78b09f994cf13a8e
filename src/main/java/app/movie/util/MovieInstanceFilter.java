/*
 * Predicate singleton that accepts an object only if it is a Movie; SelectionStoreInitializer uses
 * it as the selector of the selection store. A null argument fails the check.
 */
package app.movie.util;

import com.syvorix.android.femaentities.entities.Movie;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieInstanceFilter extends Lambda<Boolean> implements Function1<Object, Boolean> {
  public static final MovieInstanceFilter INSTANCE;

  public Boolean invoke(Object e) {
    Intrinsics.checkNotNullParameter(e, "e");
    return e instanceof Movie;
  }

  public MovieInstanceFilter() {
    super(1);
  }

  static {
    INSTANCE = new MovieInstanceFilter();
  }
}
