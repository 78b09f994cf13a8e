/*
 * Selects a PerformableAction's colorFilterActionIcon stream, which SelectableBadge uses to decide
 * whether to tint its icon. Unlike the sibling selectors, a null action or a null stream falls
 * back to a constant FALSE flow rather than the null state, so the tint choice takes its false
 * branch.
 */
package app.badge;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultFalseFlow extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, PerformableAction, Observable<? extends Boolean>> {
   public static final DefaultFalseFlow INSTANCE = new DefaultFalseFlow();

   public DefaultFalseFlow() {
      super(2);
   }

   @Override
   public Observable<? extends Boolean> invoke(WorkContext receiver, PerformableAction action) {
      Observable result;
      if (action != null) {
         result = action.colorFilterActionIcon;
         if (result != null) {
            return result;
         }
      }

      result = FlowKt.attributeOfValue(Boolean.FALSE);
      return result;
   }
}
