package app.actions.performable;

import app.data.async.Observable;

import java.util.Map;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Picks out each entry's count observable, which is the per-action observable that observeEach
 * receives.
 */
public final class EntryValueFunction extends k implements l<Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>, Observable<? extends Long>> {
  public static final EntryValueFunction entryValueFunction = new EntryValueFunction();

  @Override
  public Observable<? extends Long> invoke(Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> it) {
    j.f(it, "it");
    return it.getValue();
  }

  public EntryValueFunction() {
    super(1);
  }
}
