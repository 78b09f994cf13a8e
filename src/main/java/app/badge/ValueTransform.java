/*
 * Selects a Boolean stream from a PerformableAction for SelectableBadge. Ids 0 and 1 both return
 * isPerformed; SelectableBadge uses id 0 for the fill and badge colors and id 1 for the text
 * color. Id 2 derives whether the count badge shows. A null action or a null stream yields
 * ConstantValueState.NULL_STATE.
 */
package app.badge;

import app.actions.performable.PerformableAction;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueTransform extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, PerformableAction, Observable<? extends Boolean>> {
   public final int id;

   public ValueTransform(int id) {
      super(2);
      this.id = id;
   }

   @Override
   public final Observable<? extends Boolean> invoke(WorkContext receiver, PerformableAction action) {
      Observable result;
      switch(this.id) {
      case 0:
         if (action != null) {
            result = action.isPerformed;
            if (result != null) {
               return result;
            }
         }

         result = ConstantValueState.NULL_STATE;
         return result;
      case 1:
         if (action != null) {
            result = action.isPerformed;
            if (result != null) {
               return result;
            }
         }

         result = ConstantValueState.NULL_STATE;
         return result;
      case 2:
         if (action != null) {
            // Built-in actions need a count above 1 to show the badge, other actions above 0. So
            // an action performed once gives false when built-in and true otherwise.
            result = FlowOpsKt.greaterThan(action.performedCount, action.isBuiltIn ? 1L : 0L);
            if (result != null) {
               return result;
            }
         }

         result = ConstantValueState.NULL_STATE;
         return result;
      default:
         throw null;
      }
   }
}
