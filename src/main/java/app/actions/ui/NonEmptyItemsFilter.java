/*
 * Predicate over signals that is true only for a Loaded signal whose TaggedData holds a non-empty
 * collection. Any non-Loaded signal gives false, and so does Loaded data that is empty.
 */
package app.actions.ui;

import java.util.Collection;

import app.core2.TaggedData;
import app.data.async.Signal;
import app.data.async.Loaded;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NonEmptyItemsFilter extends Lambda implements Function1 {
  public static final NonEmptyItemsFilter INSTANCE = new NonEmptyItemsFilter();

  public NonEmptyItemsFilter() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    Signal it = (Signal) o;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    return (it instanceof Loaded) &&
        !((Collection) ((TaggedData) ((Loaded) it).value).data).isEmpty();
  }
}
