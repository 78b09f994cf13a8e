/*
 * Predicate over one account that is true when its uid equals the uid given at construction. The
 * comparison uses null-tolerant equality, and only the uid is compared.
 */
package app.account;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsernameMatcher extends Lambda<Boolean> implements Function2<WorkContext, UserAccount, Boolean> {
	private final String uid;

	public UsernameMatcher(String uid) {
		super(2);
		this.uid = uid;
	}

	@Override
	public Boolean invoke(WorkContext $receiver, UserAccount it) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(it, "it");

		return Intrinsics.areEqual(it.uid, this.uid);
	}

}
