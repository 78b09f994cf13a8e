/*
 * Stateless function that returns the uid of a snapshot's user; it captures nothing, so one shared
 * instance serves all callers.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UidSelector extends Lambda<String> implements Function2<WorkContext, TaggedData<User>, String> {
	public static final UidSelector instance = new UidSelector();

	public UidSelector() {
		super(2);
	}

	@Override
	public String invoke(WorkContext wc, TaggedData<User> it) {
		return it.data.getUid();
	}
}
