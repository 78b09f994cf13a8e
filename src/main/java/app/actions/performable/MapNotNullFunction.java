/*
 * Maps each action through a mapper and drops the null results, giving the list of
 * PerformableActionInfo that PerformableActionSet.actionInfos exposes.
 */
package app.actions.performable;

import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapNotNullFunction extends Lambda<List<? extends PerformableActionSet.PerformableActionInfo>> implements Function3<WorkContext, List<? extends PerformableAction>, Function1<? super PerformableAction, ? extends PerformableActionSet.PerformableActionInfo>, List<? extends PerformableActionSet.PerformableActionInfo>> {
  public static final MapNotNullFunction mapNotNullFunction = new MapNotNullFunction();

  @Override
  public List<? extends PerformableActionSet.PerformableActionInfo> invoke(WorkContext receiver, List<? extends PerformableAction> coll, Function1<? super PerformableAction, ? extends PerformableActionSet.PerformableActionInfo> mapper) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(coll, "coll");
    // The label "a" only names the mapper in the exception message when it is null.
    Intrinsics.checkParameterIsNotNull(mapper, "a");
    ArrayList<PerformableActionSet.PerformableActionInfo> destination = new ArrayList<>();

    for (PerformableAction it : coll) {
      PerformableActionSet.PerformableActionInfo info = mapper.invoke(it);
      // A null result is skipped, so the list can be shorter than coll. Five actions with two null
      // results give three infos, kept in the order of coll.
      if (info != null) {
        destination.add(info);
      }
    }

    return destination;
  }

  public MapNotNullFunction() {
    super(3);
  }
}
