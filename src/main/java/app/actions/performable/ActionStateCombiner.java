/*
 * Turns one PerformableAction into a Retryable of its PerformableActionInfo by combining four of
 * its observables. PerformableActionSet applies the shared instance to each enabled important
 * action.
 */
package app.actions.performable;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionStateCombiner extends Lambda<Retryable<PerformableActionSet.PerformableActionInfo>> implements Function1<PerformableAction, Retryable<PerformableActionSet.PerformableActionInfo>> {
  public static final ActionStateCombiner combiner = new ActionStateCombiner();

  @Override
  public Retryable<PerformableActionSet.PerformableActionInfo> invoke(PerformableAction action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    // The array order is the index contract with PerformableActionInfoCombiner: 0 is actionName, 1
    // is performer, 2 is actionIcon and 3 is colorFilterActionIcon.
    return FlowKt.combineAttributes(new Observable[]{action.actionName, action.performer, action.actionIcon, action.colorFilterActionIcon}, FlowStrategies.ASYNC, new PerformableActionInfoCombiner(action));
  }

  public ActionStateCombiner() {
    super(1);
  }
}
