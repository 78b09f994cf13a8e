/*
 * Wraps a piece of status text into the account status template, as the last step of
 * AccountStatusMapper for both its branches.
 */
package app.external;

import app.account.StringResources;
import app.data.async.WorkContext;
import app.util.ViewUtils;

public final class StatusTextFormatter extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function2<WorkContext, String, CharSequence> {

	public static final StatusTextFormatter INSTANCE = new StatusTextFormatter();

	public StatusTextFormatter() {
		super(2);
	}

	@Override
	public CharSequence invoke(WorkContext o, String o1) {
		WorkContext receiver = (WorkContext) o;
		String it = (String) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		// Null stays null, so an absent status yields no text; for example, Unknown becomes the
		// status template filled with Unknown.
		return it == null ? null : ViewUtils.getString(StringResources.users_external_accounts_status, it);
	}
}
