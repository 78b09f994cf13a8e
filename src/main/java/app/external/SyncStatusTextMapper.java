/*
 * Turns an account's sync info into status text. For a TraktSyncInfo it follows that info's status
 * and lets TraktStatusTextMapper choose the text; for any other sync info it emits the fixed text
 * Unknown.
 */
package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import com.syvorix.android.femaentities.entities.ExternalAccountSyncInfo;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.User;

public final class SyncStatusTextMapper extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, ExternalAccountSyncInfo, Observable<? extends String>> {
	public final SyncStatusForType parent;

	public SyncStatusTextMapper(SyncStatusForType parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Observable<? extends String> invoke(WorkContext o1, ExternalAccountSyncInfo o2) {
		WorkContext receiver = (WorkContext) o1;
		ExternalAccountSyncInfo info = (ExternalAccountSyncInfo) o2;
		Observable result;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		if (info instanceof TraktSyncInfo) {
			DisconnectExternalAccountDialog dialog = DisconnectExternalAccountDialog.INSTANCE;
			TraktSyncInfo traktInfo = (TraktSyncInfo) info;
			// The user is reached through SyncStatusForType and then its AccountStatusMapper, so
			// it is the same user the whole status chain was built for.
			User user = parent.parent.user;
			result = traktInfo.status(user).flatMap(new TraktStatusTextMapper(traktInfo, user));
		} else {
			// Null info also lands here, since instanceof is false for null.
			result = FlowKt.attributeOfValue("Unknown");
		}
		return result;
	}
}
