/*
 * Function object that flatMaps a person into their birthdate stream. It keeps the snapshot it was
 * built with and passes that snapshot's user to the lookup, because the person argument alone does
 * not carry it.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.DateTime;
import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BirthdateSelector extends Lambda<Observable<DateTime>> implements Function2<WorkContext, Person, Observable<DateTime>> {
	public final TaggedData snapshot;

	public BirthdateSelector(TaggedData snapshot) {
		super(2);
		this.snapshot = snapshot;
	}

	@Override
	public Observable<DateTime> invoke(WorkContext $this$then, Person p) {
		return p.birthdate(snapshot.user);
	}
}
