/*
 * Turns a release-date Temporal into its local Year observable through toLocalYear, which
 * FirstPublicReleaseSort.getSlots uses to build year slots. A null Temporal, or a null result from
 * toLocalYear, gives ConstantValueState.NULL instead; the WorkContext receiver is only
 * null-checked.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Year;

public final class ReleaseYearSelector extends Lambda<Observable<? extends Year>> implements
    Function2<WorkContext, Temporal, Observable<? extends Year>> {

  public ReleaseYearSelector() {
    super(2);
  }

  @Override
  public final Observable<Year> invoke(WorkContext $this$then, Temporal it) {
    Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
    Observable defaultTo;
    if (it != null) {
      defaultTo = it.toLocalYear();
      if (defaultTo != null) {
        return defaultTo;
      }
    }
    defaultTo = ConstantValueState.NULL;
    return defaultTo;
  }
}
