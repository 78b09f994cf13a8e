/*
 * Reduces a list of action-to-count entries to the list of their actions, in the same order, so
 * PerformableActionSet.actions holds only the PerformableAction keys.
 */
package app.actions.performable;

import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class KeyListFunction extends Lambda<List<? extends PerformableAction>> implements Function2<WorkContext, List<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>>, List<? extends PerformableAction>> {
  public static final KeyListFunction keyListFunction = new KeyListFunction();

  @Override
  public List<? extends PerformableAction> invoke(WorkContext receiver, List<? extends Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>> it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    // collectionSizeOrDefault presizes the list with the input's size when it is a Collection,
    // else with 10. The input here is a List, so the capacity is exact: three entries give
    // capacity 3.
    ArrayList<PerformableAction> destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10));

    for (Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> entry : it) {
      destination.add(entry.getKey());
    }

    return destination;
  }

  public KeyListFunction() {
    super(2);
  }
}
