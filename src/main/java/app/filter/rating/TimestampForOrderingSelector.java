/*
 * Last step in FirstPublicReleaseKey: maps a release-date Temporal to the Instant observable from
 * getTimestampForOrdering, which is the value that sortedByOrder compares. A null Temporal or a
 * null observable gives ConstantValueState.NULL; the WorkContext receiver is only null-checked.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class TimestampForOrderingSelector extends Lambda<Observable<? extends Instant>> implements
    Function2<WorkContext, Temporal, Observable<? extends Instant>> {

  public TimestampForOrderingSelector() {
    super(2);
  }

  @Override
  public final Observable<Instant> invoke(WorkContext $this$then, Temporal it) {
    Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
    Observable defaultTo;
    if (it != null) {
      defaultTo = it.getTimestampForOrdering();
      if (defaultTo != null) {
        return defaultTo;
      }
    }
    defaultTo = ConstantValueState.NULL;
    return defaultTo;
  }
}
