/*
 * Reads the handedness observable of the person carried in a TaggedData. The WorkContext and the
 * tagged data are null-checked, then the data field is cast to Person and getHandedness is
 * returned unchanged.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Handedness;
import com.syvorix.android.femaentities.entities.Person;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class HandednessSelector extends Lambda<Observable<? extends Handedness>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Handedness>> {
  public static final HandednessSelector INSTANCE = new HandednessSelector();

  public HandednessSelector() {
    super(2);
  }

  @Override
  public final Observable<? extends Handedness> invoke(WorkContext $receiver, TaggedData<? extends Person> db0) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(db0, "<name for destructuring parameter 0>");
    // The cast assumes data holds a Person; any other type fails with ClassCastException.
    return ((Person)db0.data).getHandedness();
  }
}
