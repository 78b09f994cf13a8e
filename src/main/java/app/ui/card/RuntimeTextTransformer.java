/*
 * Turns a runtime observable into a text observable for MetadataView's runtime displayer by
 * flat-mapping each TimeInterval through RuntimeTextMapper under FlowStrategies.DEFAULT.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.TimeInterval;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.async.FlowStrategies;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;

public final class RuntimeTextTransformer extends Lambda<Observable<? extends String>> implements Function1<Observable<? extends TimeInterval>, Observable<? extends String>> {

  /**
   * Holds no state, so one shared instance serves every MetadataView.
   */
  public static final RuntimeTextTransformer INSTANCE = new RuntimeTextTransformer();

  public RuntimeTextTransformer() {
    super(1);
  }

  @Override
  public Observable<? extends String> invoke(Observable<? extends TimeInterval> observable) {
    Intrinsics.checkNotNullParameter(observable, "runtime");
    Object result = observable.flatMapWithStrategy(FlowStrategies.DEFAULT, new RuntimeTextMapper());
    // Falls back to the empty state when no text was produced
    if (result == null) {
      ConstantValueState.Companion companion = ConstantValueState.Companion;
      result = ConstantValueState.EMPTY;
    }
    // The cast is unchecked, and the value is either the mapped observable or
    // ConstantValueState.EMPTY, so it is never null.
    return (Observable<? extends String>) result;
  }
}
