/*
 * Exposes a map's entry set as a step for Observable.mapTo, so PerformableActionSet can turn its
 * action-to-count map into a collection of entries for observeEach.
 */
package app.actions.performable;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntrySetFunction extends Lambda<Set<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>>> implements Function2<WorkContext, Map<PerformableAction, ? extends Observable<? extends Long>>, Set<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>>> {
  public static final EntrySetFunction entrySetFunction = new EntrySetFunction();

  @Override
  public Set<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>> invoke(WorkContext receiver, Map<PerformableAction, ? extends Observable<? extends Long>> it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    return it.entrySet();
  }

  public EntrySetFunction() {
    super(2);
  }
}
