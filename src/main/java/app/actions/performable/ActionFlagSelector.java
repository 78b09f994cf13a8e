package app.actions.performable;

import app.data.async.Observable;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * One shared instance per id. Each instance maps an action to one of its boolean flag observables.
 */
public final class ActionFlagSelector extends k implements l<PerformableAction, Observable<? extends Boolean>> {
  public static final ActionFlagSelector enabledSelector = new ActionFlagSelector(0);

  public static final ActionFlagSelector importantSelector = new ActionFlagSelector(1);

  public static final ActionFlagSelector performedSelector = new ActionFlagSelector(2);

  public static final ActionFlagSelector importantPerformedSelector = new ActionFlagSelector(3);

  public static final ActionFlagSelector importantFallbackSelector = new ActionFlagSelector(4);

  public final int id;

  @Override
  public final Observable<Boolean> invoke(PerformableAction info) {
    // Ids 1, 3 and 4 all return isImportant. Any other id reaches throw null, which throws
    // NullPointerException.
    switch (this.id) {
      case 0:
        j.f(info, "it");
        return info.isEnabled;
      case 1:
        j.f(info, "it");
        return info.isImportant;
      case 2:
        j.f(info, "it");
        return info.isPerformed;
      case 3:
        j.f(info, "it");
        return info.isImportant;
      case 4:
        j.f(info, "it");
        return info.isImportant;
      default:
        throw null;
    }
  }

  public ActionFlagSelector(int id) {
    super(1);
    this.id = id;
  }
}
