/*
 * Maps a possibly null Sex to the observable of its name. A null sex or a null name falls back to
 * ConstantValueState.NULL_STATE, so the result is never null.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SexNameSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Sex, Observable<? extends String>> {
  @Override
  public final Observable<? extends String> invoke(WorkContext $receiver, Sex it) {
    Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
    // The null check on it keeps getName from being called on a missing sex.
    Observable<? extends String> name = it != null ? it.getName() : null;
    if (name != null) return name;else return ConstantValueState.NULL_STATE;
  }

  public SexNameSelector() {
    super(2);
  }
}
