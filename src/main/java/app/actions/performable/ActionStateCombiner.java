package app.actions.performable;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.transform.AttributeTransforms;

import p3.u.b.l;
import p3.u.c.j;
import p3.u.c.k;

/**
 * The order of this array fixes the indices that PerformableActionInfoCombiner reads. Changing it
 * means changing both sides together.
 */
public final class ActionStateCombiner extends k implements l<PerformableAction, Retryable<PerformableActionSet.PerformableActionInfo>> {
  public static final ActionStateCombiner combiner = new ActionStateCombiner();

  @Override
  public Retryable<PerformableActionSet.PerformableActionInfo> invoke(PerformableAction action) {
    j.f(action, "action");
    return AttributeTransforms.combineAttributes(new Observable[]{action.actionName, action.performer, action.actionIcon, action.colorFilterActionIcon}, FlowStrategies.ASYNC, new PerformableActionInfoCombiner(action));
  }

  public ActionStateCombiner() {
    super(1);
  }
}
