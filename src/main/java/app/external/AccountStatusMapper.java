/*
 * Builds the status line for one external account of a user. A failed login yields the login-error
 * text; a working login follows the account's type through SyncStatusForType, which reads the sync
 * info and derives a text through SyncStatusTextMapper and TraktStatusTextMapper. Both branches
 * then pass through StatusTextFormatter, so either text is wrapped in the same status template.
 */
package app.external;

import app.account.StringResources;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

public final class AccountStatusMapper extends kotlin.jvm.internal.Lambda<Observable<? extends CharSequence>> implements kotlin.jvm.functions.Function2<WorkContext, Boolean, Observable<? extends CharSequence>> {
	public final UserExternalAccount_Aggregation aggregation;
	public final User user;

	public AccountStatusMapper(UserExternalAccount_Aggregation aggregation, User user) {
		super(2);
		this.aggregation = aggregation;
		this.user = user;
	}

	@Override
	public Observable<? extends CharSequence> invoke(WorkContext o1, Boolean o2) {
		WorkContext receiver = (WorkContext) o1;
		boolean isAccountOk = (Boolean) o2;
		Observable statusTxt;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		// The flag alone picks the branch; when the login is not ok, the type and sync info are
		// never looked up.
		if (isAccountOk) {
			statusTxt = this.aggregation.externalAccountType(this.user).flatMap(new SyncStatusForType(this));
		} else {
			statusTxt = FlowKt.attributeOfValue(ViewUtils.getString(StringResources.users_external_accounts_status_login_error));
		}

		Observable withPrefix = statusTxt.mapSafe(StatusTextFormatter.INSTANCE);
		return withPrefix;
	}
}
