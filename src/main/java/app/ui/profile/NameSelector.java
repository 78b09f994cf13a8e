/*
 * Function object that flatMaps a person into their name stream, passing the user of the snapshot
 * captured at construction, in the same way as the birthdate and sex selectors.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.Person;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NameSelector extends Lambda<Observable<String>> implements Function2<WorkContext, Person, Observable<String>> {
	public final TaggedData snapshot;

	public NameSelector(TaggedData snapshot) {
		super(2);
		this.snapshot = snapshot;
	}

	@Override
	public Observable<String> invoke(WorkContext wc, Person p) {
		return p.name(snapshot.user);
	}
}
