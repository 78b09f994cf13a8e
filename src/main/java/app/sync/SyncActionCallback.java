/*
 * Holds two shared callbacks that take a context and a user account; the account manager's
 * local-user actions run them. The integer given at construction picks the branch: 0 opens the
 * data-transfer prompt and 1 opens the dialog for deleting local data.
 */
package app.sync;

import android.content.Context;

import app.account.UserAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncActionCallback extends Lambda<Unit> implements Function2<Context, UserAccount, Unit> {

	public static final SyncActionCallback transferAction = new SyncActionCallback(0);
	public static final SyncActionCallback deleteAction = new SyncActionCallback(1);

	public final int actionType;

	@Override
	public final Unit invoke(Context context, UserAccount userAccount) {
		// Each branch null-checks both arguments before it opens a dialog, so a null context or
		// account throws instead of showing anything.
		switch (this.actionType) {
			case 0:
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(userAccount, "<anonymous parameter 1>");
				UserTransfer.dialogs.promptTransfer(context);
				return Unit.INSTANCE;
			case 1:
				Intrinsics.checkNotNullParameter(context, "context");
				Intrinsics.checkNotNullParameter(userAccount, "<anonymous parameter 1>");
				UserTransfer.dialogs.showDeleteLocalDataDialog(context);
				return Unit.INSTANCE;
			default:
				throw null;
		}
	}

	public SyncActionCallback(int i) {
		// The 2 is the number of parameters that invoke takes.
		super(2);
		this.actionType = i;
	}
}
