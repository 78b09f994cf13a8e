package app.menu.icons;

import p3.u.b.Function1;
import p3.u.c.Lambda;

/**
 * Shows the view only while the loaded value is non-null.
 */
public final class NonNullPredicate extends Lambda implements Function1<Object, Boolean> {
  public static final NonNullPredicate INSTANCE = new NonNullPredicate();

  public NonNullPredicate() {
    super(1);
  }

  @Override
  public Boolean invoke(Object t) {
    return t != null;
  }
}
