/*
 * Predicate over performable actions that keeps only actions which are UserEntityActions,
 * subclasses included, because the test is instanceof; INSTANCE serves as a ready Function1
 * filter.
 */
package app.ui.card;

import app.actions.performable.PerformableAction;
import app.list.actions2.UserEntityActions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChartItemFilter extends Lambda<Boolean> implements Function1<PerformableAction, Boolean> {
  public static final ChartItemFilter INSTANCE;
  
  public final Boolean invoke(PerformableAction it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return it instanceof UserEntityActions;
  }
  
  static {
    INSTANCE = new ChartItemFilter();
  }
  
  public ChartItemFilter() {
    super(1);
  }
}
