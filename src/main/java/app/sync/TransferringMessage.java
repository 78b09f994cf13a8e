/*
 * Formats the progress message by putting the given string, the user's display name where it is
 * used, into a string resource. The user and padding arguments are not kept.
 */
package app.sync;

import android.content.Context;

import app.data.async.WorkContext;
import app.account.UserAccount;
import app.core.StringResources2;

public final class TransferringMessage extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function2<WorkContext, String, String> {
		public final Context context;

		@Override
		public String invoke(WorkContext receiver, String value) {
				return this.context.getString(StringResources2.everyfad_sync_transferring_dialog_message, value);
		}

		public TransferringMessage(UserAccount user, Context context, int padding) {
				super(2);
				this.context = context;
		}
}
