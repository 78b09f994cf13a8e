/*
 * Maps one account aggregation to a flow of its TraktSyncInfo.Status for the held user. It reads
 * the account's sync info and flatMaps it through SyncStatusMapper, handing itself over as the
 * parent so that mapper can reach the user.
 */
package app.external;

import app.data.async.Observable;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

public final class SyncStatusFlowMapper extends kotlin.jvm.internal.Lambda<Observable<? extends TraktSyncInfo.Status>> implements kotlin.jvm.functions.Function1<UserExternalAccount_Aggregation, Observable<? extends TraktSyncInfo.Status>> {
	public final User user;

	public SyncStatusFlowMapper(User user) {
		super(1);
		this.user = user;
	}

	@Override
	public Observable<? extends TraktSyncInfo.Status> invoke(UserExternalAccount_Aggregation o) {
		UserExternalAccount_Aggregation ea = (UserExternalAccount_Aggregation) o;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ea, "ea");
		return ea.syncInfo(this.user).flatMap(new SyncStatusMapper(this));
	}
}
