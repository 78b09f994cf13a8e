/*
 * Function object that flatMaps a person into their sex stream, using the user of the captured
 * snapshot because the person argument does not carry it.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.Sex;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SexSelector extends Lambda<Observable<Sex>> implements Function2<WorkContext, Person, Observable<Sex>> {
	public final TaggedData snapshot;

	public SexSelector(TaggedData snapshot) {
		super(2);
		this.snapshot = snapshot;
	}

	@Override
	public Observable<Sex> invoke(WorkContext $this$then, Person p) {
		return p.sex(snapshot.user);
	}
}
