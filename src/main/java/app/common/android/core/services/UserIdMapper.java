package app.common.android.core.services;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;

/**
 * Maps the active user to its uid, so that listeners of the mapped flow only see a change when
 * another account becomes active.
 */
public final class UserIdMapper implements Function2<WorkContext, User, String> {

	public static final UserIdMapper INSTANCE = new UserIdMapper();

	@Override
	public String invoke(WorkContext context, User user) {
		return user.getLatestUid();
	}
}
