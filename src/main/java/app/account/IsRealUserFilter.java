/*
 * A test on accounts that returns true for any account whose isLocal() is false. One shared copy
 * with no state is kept in INSTANCE.
 */
package app.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsRealUserFilter extends Lambda<Boolean> implements Function1<UserAccount, Boolean> {
	public static final IsRealUserFilter INSTANCE = new IsRealUserFilter();

	public IsRealUserFilter() {
		super(1);
	}

	@Override
	public Boolean invoke(UserAccount it) {
		return !it.isLocal();
	}
}
