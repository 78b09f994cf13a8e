/*
 * Second step of AccountStatusMapper's healthy branch: given the account's type, it loads the sync
 * info of the parent's aggregation for the parent's user. It turns that info into text through
 * SyncStatusTextMapper and runs the result through SyncEnqueuedFallback.
 */
package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExternalAccountType;

public final class SyncStatusForType extends kotlin.jvm.internal.Lambda<Observable<? extends String>> implements kotlin.jvm.functions.Function2<WorkContext, ExternalAccountType, Observable<? extends String>> {
	public final AccountStatusMapper parent;

	public SyncStatusForType(AccountStatusMapper parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Observable<? extends String> invoke(WorkContext o1, ExternalAccountType o2) {
		WorkContext receiver = (WorkContext) o1;
		ExternalAccountType eat = (ExternalAccountType) o2;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eat, "eat");
		AccountStatusMapper parentMapper = parent;
		Observable syncinfo = parentMapper.aggregation.syncInfo(parentMapper.user).flatMap(new SyncStatusTextMapper(this));
		// The type is used only here, to decide whether a missing text becomes the enqueued
		// message.
		Observable fallback = syncinfo.mapSafe(new SyncEnqueuedFallback(eat));
		return fallback;
	}
}
