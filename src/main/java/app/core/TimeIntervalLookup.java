/*
 * Maps an entity to an observable time interval for the user held by the series source, as a
 * two-argument Kotlin function value. A null entity, or a lookup that yields null, gives the
 * shared NULL_STATE observable. The lookup reads the application singleton, which must be
 * initialized before invoke runs.
 */
package app.core;

import app.ui.explore.BaseApplication;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.TimeInterval;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeIntervalLookup extends Lambda<Observable<? extends TimeInterval>> implements Function2<WorkContext, Entity, Observable<? extends TimeInterval>> {
   public final SeriesSourceFunction seriesSource;

   public TimeIntervalLookup(SeriesSourceFunction seriesSource) {
      // Passes arity 2 to Lambda, matching the two parameters of invoke.
      super(2);
      this.seriesSource = seriesSource;
   }

   @Override
   public Observable<? extends TimeInterval> invoke(WorkContext context, Entity entity) {
      // Only this check uses context; invoke throws when it is null.
      Intrinsics.checkParameterIsNotNull(context, "$this$then");
      Observable result;
      if(entity != null) {
         Entity it = entity;
         BaseApplication application = BaseApplication.instance;
         if(application == null) {
            throw new app.base2.BaseApplication.NotInitializedException(BaseApplication.class);
         }
         result = FlowOpsKt.orDefaultFlow(application.getPropertyModel().getTimeInterval(this.seriesSource.user, it));
         if(result != null) {
            return result;
         }
      }

      result = ConstantValueState.NULL_STATE;
      return result;
   }
}
