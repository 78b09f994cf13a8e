/*
 * Maps a possibly null EyeColor to the observable of its color value. A null eye color or a null
 * color observable falls back to ConstantValueState.NULL_STATE, so the caller never receives null.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.EyeColor;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class EyeColorValueSelector extends Lambda<Observable<? extends Integer>> implements Function2<WorkContext, EyeColor, Observable<? extends Integer>> {
  @Override
  public final Observable<? extends Integer> invoke(WorkContext $receiver, EyeColor it) {
    Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
    // The null check on it keeps getColor from being called on a missing eye color.
    Observable<? extends Integer> color = it != null ? it.getColor() : null;
    if (color != null) return color;else return ConstantValueState.NULL_STATE;
  }

  public EyeColorValueSelector() {
    super(2);
  }
}
