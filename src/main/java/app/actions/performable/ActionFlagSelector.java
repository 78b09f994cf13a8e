/*
 * Picks one Boolean flag observable from a PerformableAction, with the choice fixed by the id
 * given at construction. PerformableActionSet passes these shared instances to filterBy to build
 * its filtered lists.
 */
package app.actions.performable;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionFlagSelector extends Lambda<Observable<? extends Boolean>> implements Function1<PerformableAction, Observable<? extends Boolean>> {
  public static final ActionFlagSelector enabledSelector = new ActionFlagSelector(0);

  public static final ActionFlagSelector importantSelector = new ActionFlagSelector(1);

  public static final ActionFlagSelector performedSelector = new ActionFlagSelector(2);

  public static final ActionFlagSelector importantPerformedSelector = new ActionFlagSelector(3);

  public static final ActionFlagSelector importantFallbackSelector = new ActionFlagSelector(4);

  /**
   * Which flag invoke returns: 0 reads isEnabled, 2 reads isPerformed, and 1, 3 and 4 all read
   * isImportant.
   */
  public final int id;

  @Override
  public final Observable<Boolean> invoke(PerformableAction info) {
    switch (this.id) {
      case 0:
        Intrinsics.checkParameterIsNotNull(info, "it");
        return info.isEnabled;
      case 1:
        Intrinsics.checkParameterIsNotNull(info, "it");
        return info.isImportant;
      case 2:
        Intrinsics.checkParameterIsNotNull(info, "it");
        return info.isPerformed;
      case 3:
        Intrinsics.checkParameterIsNotNull(info, "it");
        return info.isImportant;
      case 4:
        Intrinsics.checkParameterIsNotNull(info, "it");
        return info.isImportant;
      // Any id outside 0 to 4 reaches throw null, which raises a NullPointerException.
      default:
        throw null;
    }
  }

  public ActionFlagSelector(int id) {
    // One is the arity reported to Lambda, matching the single argument of invoke.
    super(1);
    this.id = id;
  }
}
