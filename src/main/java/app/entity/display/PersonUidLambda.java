/*
 * Maps a Person to its uid. WorkedOnAggregationStrategy uses the shared INSTANCE for both its name
 * text and its status text.
 */
package app.entity.display;

import com.syvorix.android.femaentities.entities.Person;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonUidLambda extends Lambda<String> implements Function2<WorkContext, Person, String> {

	public static final PersonUidLambda INSTANCE = new PersonUidLambda();

	public PersonUidLambda() {
		super(2);
	}

	@Override
	public String invoke(WorkContext $receiver, Person p) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		// Unlike JobUidLambda, a null person throws here instead of mapping to null.
		Intrinsics.checkNotNullParameter(p, "it");
		return p.getUid();
	}
}
