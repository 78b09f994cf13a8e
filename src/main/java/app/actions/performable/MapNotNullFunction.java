package app.actions.performable;

import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.List;

import p3.u.b.l;
import p3.u.b.q;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Applies mapper to each action and keeps the non-null results in input order. Null is returned
 * for actions lacking a name or performer, so those actions are omitted.
 */
public final class MapNotNullFunction extends k implements q<WorkContext, List<? extends PerformableAction>, l<? super PerformableAction, ? extends PerformableActionSet.PerformableActionInfo>, List<? extends PerformableActionSet.PerformableActionInfo>> {
  public static final MapNotNullFunction mapNotNullFunction = new MapNotNullFunction();

  @Override
  public List<? extends PerformableActionSet.PerformableActionInfo> a(WorkContext receiver, List<? extends PerformableAction> coll, l<? super PerformableAction, ? extends PerformableActionSet.PerformableActionInfo> mapper) {
    j.f(receiver, "$receiver");
    j.f(coll, "coll");
    j.f(mapper, "a");
    ArrayList<PerformableActionSet.PerformableActionInfo> destination = new ArrayList<>();

    for (PerformableAction it : coll) {
      PerformableActionSet.PerformableActionInfo info = mapper.invoke(it);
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
