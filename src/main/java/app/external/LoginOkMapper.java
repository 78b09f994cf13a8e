/*
 * Maps one external account aggregation to the observable of whether its login works for the user
 * held in the field.
 */
package app.external;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

public final class LoginOkMapper extends kotlin.jvm.internal.Lambda<Observable<? extends Boolean>> implements kotlin.jvm.functions.Function1<UserExternalAccount_Aggregation, Observable<? extends Boolean>> {
	/**
	 * Fixed at construction, so one mapper answers for one user across every account it is applied
	 * to.
	 */
	public final User user;

	public LoginOkMapper(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Observable<? extends Boolean> invoke(UserExternalAccount_Aggregation o) {
		UserExternalAccount_Aggregation it = (UserExternalAccount_Aggregation) o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
		return it.isLoginOk(user);
	}
}
