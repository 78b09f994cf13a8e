/*
 * Used by FirstPublicReleaseSort.getSlots to go from a movie's ReleaseInfo to its date observable
 * inside a SYNC flatMap. A null info or a null date observable becomes ConstantValueState.NULL,
 * which the ReleaseYearSelector step then chains on. The WorkContext receiver must be non-null but
 * is not read otherwise.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.ReleaseInfo;
import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReleaseDateSelector extends Lambda<Observable<? extends Temporal>> implements
    Function2<WorkContext, ReleaseInfo, Observable<? extends Temporal>> {

  public ReleaseDateSelector() {
    super(2);
  }

  @Override
  public final Observable<Temporal> invoke(WorkContext $this$then, ReleaseInfo it) {
    Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
    Observable defaultTo;
    if (it != null) {
      defaultTo = it.getDate();
      if (defaultTo != null) {
        return defaultTo;
      }
    }
    defaultTo = ConstantValueState.NULL;
    return defaultTo;
  }
}
