/*
 * Maps a country to the observable of its name, which fills the subtitle of a timezone row in the
 * short-list dialog.
 */
package app.datetime.timezone;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryNameResolver extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Country, Observable<? extends String>> {

   public CountryNameResolver() {
      super(2);
   }

   /**
    * Uses the same fallback as the flag lookup: a null country or a null name gives NULL_STATE,
    * never null.
    */
   public final Observable<? extends String> invoke(WorkContext scope, Country it) {
      kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(scope, "$this$then");
      Observable name;
      if (it != null) {
         if ((name = it.getName()) == null) {
            return ConstantValueState.NULL_STATE;
         }
      } else {
         name = ConstantValueState.NULL_STATE;
      }

      return name;
   }
}
