package app.ui.util;

import p3.u.b.Function1;
import p3.u.c.Lambda;

/**
 * Returns true for any argument, so refresh never lets the filter veto a load.
 */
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
