/*
 * A one-argument predicate answering true for any non-null argument and false for null; INSTANCE
 * is a shared copy.
 */
package app.menu.icons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonNullPredicate extends Lambda<Boolean> implements Function1<Object, Boolean> {
  public static final NonNullPredicate INSTANCE = new NonNullPredicate();

  public NonNullPredicate() {
    super(1);
  }

  @Override
  public Boolean invoke(Object t) {
    return t != null;
  }
}
