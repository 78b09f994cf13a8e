/*
 * Shared one-argument function that returns true for any input, so PagedLoader.refresh never
 * vetoes its load.
 */
package app.ui.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueFilter extends Lambda implements Function1 {
  public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();

  @Override
  public Object invoke(Object value) {
    return true;
  }

  public AlwaysTrueFilter() {
    super(1);
  }
}
