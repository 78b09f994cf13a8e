/*
 * Maps a possibly null Temporal to the observable of its ordering timestamp.
 * ConstantValueState.NULL_STATE is substituted when the temporal is null or yields no observable,
 * so the caller always receives a non-null observable.
 */
package app.actions.ui;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** Selects the timestamp used for ordering a {@link Temporal}. */
public final class OrderingTimestampSelector extends Lambda<Observable<? extends org.threeten.bp.Instant>>
    implements Function2<WorkContext, Temporal, Observable<? extends org.threeten.bp.Instant>> {

  public OrderingTimestampSelector() {
    super(2);
  }

  @Override
  public Observable<? extends org.threeten.bp.Instant> invoke(WorkContext $receiver, Temporal temporal) {
    kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
    Observable timestampForOrdering;
    if (temporal != null) {
      timestampForOrdering = temporal.getTimestampForOrdering();
      if (timestampForOrdering != null) {
        return timestampForOrdering;
      }
    }

    // Reached when either temporal is null or its getTimestampForOrdering returned null.
    ConstantValueState.Companion companion = ConstantValueState.Companion;
    timestampForOrdering = ConstantValueState.NULL_STATE;
    return timestampForOrdering;
  }
}
