/*
 * Chooses the status text for one TraktSyncInfo.Status. Three cases get fixed texts (syncing,
 * error and enqueued), and one case gets the formatted last sync time of the held info and user.
 */
package app.external;

import app.account.StringResources;
import app.data.async.WorkContext;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.util.ViewUtils;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.User;

public final class TraktStatusTextMapper extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, TraktSyncInfo.Status, Observable<? extends String>> {
	public final TraktSyncInfo info;
	public final User user;

	public TraktStatusTextMapper(TraktSyncInfo info, User user) {
		super(2);
		this.info = info;
		this.user = user;
	}

	@Override
	public Observable<? extends String> invoke(WorkContext o, TraktSyncInfo.Status o1) {
		WorkContext receiver = (WorkContext) o;
		TraktSyncInfo.Status s = (TraktSyncInfo.Status) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(s, "s");
		String text;
		// the status is matched by its ordinal
		switch (s.ordinal()) {
			case 0 -> text = ViewUtils.getString(StringResources.users_external_accounts_status_remote_syncing);
			case 1 -> {
				// This case returns its own flow, because the date arrives asynchronously through
				// LastSyncDateFormatter instead of as a fixed text wrapped below.
				return this.info.lastSync(this.user).mapSafe(LastSyncDateFormatter.INSTANCE);
			}
			case 2 -> text = ViewUtils.getString(StringResources.users_external_accounts_status_sync_error);
			case 3 -> text = ViewUtils.getString(StringResources.users_external_accounts_status_remote_sync_enqueued);
			default -> text = "Unknown";
		}

		return FlowKt.attributeOfValue(text);
	}
}
