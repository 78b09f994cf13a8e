/*
 * Reads the sex observable of the person carried in a TaggedData. The WorkContext and the tagged
 * data are null-checked before the data field is cast to Person.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Sex;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class SexSelector extends Lambda<Observable<? extends Sex>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Sex>> {
  public static final SexSelector INSTANCE = new SexSelector();

  public SexSelector() {
    super(2);
  }

  @Override
  public final Observable<? extends Sex> invoke(WorkContext $receiver, TaggedData<? extends Person> db0) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(db0, "<name for destructuring parameter 0>");
    // Unlike the other person selectors, this passes the tag's user field into sex, so the result
    // depends on the tag as well as the person.
    return ((Person)db0.data).sex(db0.user);
  }
}
