/*
 * Maps a person to its uid inside a flow step; one shared instance serves every caller because it
 * holds no state.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PersonUidFunction extends Lambda<String> implements Function2<WorkContext, Person, String> {

	public static final PersonUidFunction INSTANCE = new PersonUidFunction();

	public PersonUidFunction() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $this$then, Person person) {
		// Requires a non-null person.
		return person.getUid();
	}
}
