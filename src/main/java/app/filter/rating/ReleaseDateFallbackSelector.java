/*
 * Step in FirstPublicReleaseKey: given a movie's ReleaseInfo inside a SYNC flatMap, it returns the
 * info's date observable. It returns ConstantValueState.NULL when the info is null or its date
 * observable is null. The WorkContext receiver is only checked for null and not read otherwise.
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

public final class ReleaseDateFallbackSelector extends Lambda<Observable<? extends Temporal>> implements
    Function2<WorkContext, ReleaseInfo, Observable<? extends Temporal>> {

  public ReleaseDateFallbackSelector() {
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
