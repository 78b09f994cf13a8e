/*
 * Maps a timezone's country to the observable of its flag image, for use in a flatMap over that
 * country. Whenever the country or its flag is absent, it falls back to the shared null state.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Image;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryFlagResolver extends Lambda<Observable<? extends Image>> implements Function2<WorkContext, Country, Observable<? extends Image>> {

   public CountryFlagResolver() {
      super(2);
   }

   /**
    * The scope is only null-checked. A null country and a country with no flag both yield
    * NULL_STATE, so the caller always gets a non-null observable.
    */
   public final Observable<? extends Image> invoke(WorkContext scope, Country it) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(scope, "$this$then");
      Observable flag;
      if (it != null) {
         if ((flag = it.getFlag()) == null) {
            return ConstantValueState.NULL_STATE;
         }
      } else {
         flag = ConstantValueState.NULL_STATE;
      }

      return flag;
   }
}
