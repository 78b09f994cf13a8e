/*
 * A singleton Kotlin function that answers false for any argument; BaseListView uses it as its
 * default placeholder predicate.
 */
package app.ui.gallery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Always returns false.
 */
public final class FalsePredicate extends Lambda implements Function1 {
  public static final FalsePredicate INSTANCE = new FalsePredicate();

  public FalsePredicate() {
    super(1);
  }

  @Override
  public Boolean invoke(Object o) {
    return false;
  }
}
