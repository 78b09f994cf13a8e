/*
 * Stateless singleton that returns an ActionItem's isEnabled field, giving back the Field2 holder
 * itself rather than a plain Boolean.
 */
package app.actions.ui;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsEnabledSelector extends Lambda<Field2<? extends Boolean>> implements Function1<ActionItem, Field2<? extends Boolean>> {
  public static final IsEnabledSelector INSTANCE = new IsEnabledSelector();

  public IsEnabledSelector() {
    super(1);
  }

  @Override
  public Field2<? extends Boolean> invoke(ActionItem a) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    return a.isEnabled;
  }
}
