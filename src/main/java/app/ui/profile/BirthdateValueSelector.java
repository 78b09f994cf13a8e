/*
 * Turns a user snapshot into a tagged birthdate stream. It loads the person, flatMaps through a
 * BirthdateSelector built from the same snapshot, and wraps the result through tagData. A new
 * selector is made on each call because it holds the snapshot.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BirthdateValueSelector extends Lambda<Observable<TaggedData<DateTime>>> implements Function2<WorkContext, TaggedData<User>, Observable<TaggedData<DateTime>>> {
	public static final BirthdateValueSelector instance = new BirthdateValueSelector();

	public BirthdateValueSelector() {
		super(2);
	}

	@Override
	public Observable<TaggedData<DateTime>> invoke(WorkContext $this$then, TaggedData<User> d) {
		return d.tagData(d.data.getPerson().flatMap(new BirthdateSelector(d)));
	}
}
