/*
 * Returns the count observable held in one map entry. PerformableActionSet passes it to
 * observeEach together with the entry set from EntrySetFunction, as the function applied to each
 * entry.
 */
package app.actions.performable;

import app.data.async.Observable;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryValueFunction extends Lambda<Observable<? extends Long>> implements Function1<Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>>, Observable<? extends Long>> {
  public static final EntryValueFunction entryValueFunction = new EntryValueFunction();

  @Override
  public Observable<? extends Long> invoke(Map.Entry<? extends PerformableAction, ? extends Observable<? extends Long>> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    return it.getValue();
  }

  public EntryValueFunction() {
    super(1);
  }
}
