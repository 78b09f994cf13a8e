/*
 * Selects a PerformableAction's performedCount stream for SelectableBadge's count label. A null
 * action or a null stream falls back to ConstantValueState.NULL_STATE, so invoke returns a state
 * object rather than a null reference in both cases.
 */
package app.badge;

import app.actions.performable.PerformableAction;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountTransform extends Lambda<Observable<? extends Long>> implements Function2<WorkContext, PerformableAction, Observable<? extends Long>> {
   public CountTransform() {
      super(2);
   }

   @Override
   public Observable<? extends Long> invoke(WorkContext receiver, PerformableAction action) {
      Observable result;
      if (action != null) {
         result = action.performedCount;
         if (result != null) {
            return result;
         }
      }

      result = ConstantValueState.NULL_STATE;
      return result;
   }
}
