/*
 * Fills in a missing sync status text. A non-null text passes through unchanged. A null one
 * becomes the remote-sync-enqueued message when the account type maps to an ExternalAccountKind
 * whose handler exists and reports itself available.
 */
package app.external;

import app.account.StringResources;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.ExternalAccountType;

public final class SyncEnqueuedFallback extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function2<WorkContext, String, String> {

	public final ExternalAccountType accountType;

	public SyncEnqueuedFallback(ExternalAccountType accountType) {
		super(2);
		this.accountType = accountType;
	}

	@Override
	public String invoke(WorkContext o, String o1) {
		WorkContext receiver = (WorkContext) o;
		String it = (String) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		String mapped = it;
		if (it == null) {
			ExternalAccountKind kind = ViewUtils.toExternalAccountKind(accountType);
			if (kind != null) {
				ExternalAccountProvider provider = kind.handler;
				if (provider != null && provider.isAvailable()) {
					mapped = ViewUtils.getString(StringResources.users_external_accounts_status_remote_sync_enqueued);
				}
			}
		}
		// In every other case null is returned, and StatusTextFormatter then produces no text
		// either.
		return mapped;
	}
}
