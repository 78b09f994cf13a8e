/*
 * Stateless singleton that returns an ActionItem's priority field as the Field2 holder itself; it
 * is the priority counterpart of IsEnabledSelector.
 */
package app.actions.ui;

import app.dataflow.Field2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrioritySelector extends Lambda<Field2<? extends ActionItem.Priority>>
    implements Function1<ActionItem, Field2<? extends ActionItem.Priority>> {
  public static final PrioritySelector INSTANCE = new PrioritySelector();

  public PrioritySelector() {
    super(1);
  }

  @Override
  public Field2<? extends ActionItem.Priority> invoke(ActionItem a) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(a, "a");
    return a.priority;
  }
}
