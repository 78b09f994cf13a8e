/*
 * Predicate that is true when a snapshot's data equals its user under Objects.equals, so two nulls
 * also match; it is stateless, so the one instance is shared.
 */
package app.ui.profile;

import com.syvorix.android.femaentities.entities.User;

import java.util.Objects;

import app.core2.TaggedData;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CurrentUserMatcher extends Lambda<Boolean> implements Function2<WorkContext, TaggedData<User>, Boolean> {
	public static final CurrentUserMatcher instance = new CurrentUserMatcher();

	public CurrentUserMatcher() {
		super(2);
	}

	@Override
	public Boolean invoke(WorkContext wc, TaggedData<User> d) {
		return Objects.equals(d.data, d.user);
	}
}
