package app.actions.performable;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Produces one key per entry, keeping list order. Duplicate keys cannot occur when the entries
 * come from a single map.
 */
public final class KeyListFunction extends k implements p<WorkContext, List<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>>, List<? extends PerformableAction>> {
  public static final KeyListFunction keyListFunction = new KeyListFunction();

  @Override
  public List<? extends PerformableAction> invoke(WorkContext receiver, List<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>> it) {
    j.f(receiver, "$receiver");
    j.f(it, "it");
    ArrayList<PerformableAction> destination = new ArrayList<>(k3.h.e.g.v(it, 10));

    for (Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> entry : it) {
      destination.add(entry.getKey());
    }

    return destination;
  }

  public KeyListFunction() {
    super(2);
  }
}
