/*
 * Reads the official website observable of the person carried in a TaggedData. The WorkContext and
 * the tagged data are null-checked, then the data field is cast to Person and getOfficialWebsite
 * is returned unchanged.
 */
package app.person.attribute;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Website;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.core2.TaggedData;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class WebsiteSelector extends Lambda<Observable<? extends Website>> implements Function2<WorkContext, TaggedData<? extends Person>, Observable<? extends Website>> {
  public static final WebsiteSelector INSTANCE = new WebsiteSelector();

  public WebsiteSelector() {
    super(2);
  }

  @Override
  public final Observable<? extends Website> invoke(WorkContext $receiver, TaggedData<? extends Person> db0) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(db0, "<name for destructuring parameter 0>");
    // The cast assumes data holds a Person; any other type fails with ClassCastException.
    return ((Person)db0.data).getOfficialWebsite();
  }
}
