/*
 * Reduces an account's sync info to a status flow. A TraktSyncInfo yields its status for the user
 * reached through the parent SyncStatusFlowMapper; any other kind of sync info yields
 * ConstantValueState.NULL_STATE.
 */
package app.external;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.ExternalAccountSyncInfo;
import com.syvorix.android.femaentities.entities.TraktSyncInfo;

public final class SyncStatusMapper extends kotlin.jvm.internal.Lambda<Observable<? extends TraktSyncInfo.Status>> implements kotlin.jvm.functions.Function2<WorkContext, ExternalAccountSyncInfo, Observable<? extends TraktSyncInfo.Status>> {
	public final SyncStatusFlowMapper parent;

	public SyncStatusMapper(SyncStatusFlowMapper parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public Observable<? extends TraktSyncInfo.Status> invoke(WorkContext o, ExternalAccountSyncInfo o1) {
		WorkContext receiver = (WorkContext) o;
		ExternalAccountSyncInfo sync = (ExternalAccountSyncInfo) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		// Null sync info fails the instanceof test, so it also takes the NULL_STATE branch.
		return (sync instanceof TraktSyncInfo)
				? ((TraktSyncInfo) sync).status(parent.user)
					: ConstantValueState.NULL_STATE;
	}
}
