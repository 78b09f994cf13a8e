/*
 * Formats an account's last sync instant into the successful-at status text; TraktStatusTextMapper
 * uses it when the status calls for the last sync time.
 */
package app.external;

import android.text.format.DateUtils;
import app.account.StringResources;
import app.base2.BaseApplication;
import app.data.async.WorkContext;
import app.util.ViewUtils;

public final class LastSyncDateFormatter extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function2<WorkContext, org.threeten.bp.Instant, String> {
	public static final LastSyncDateFormatter INSTANCE = new LastSyncDateFormatter();

	public LastSyncDateFormatter() {
		super(2);
	}

	@Override
	public String invoke(WorkContext o, org.threeten.bp.Instant o1) {
		WorkContext receiver = (WorkContext) o;
		org.threeten.bp.Instant it = (org.threeten.bp.Instant) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		return ViewUtils.getString(StringResources.users_external_accounts_status_successful_at_x,
				it != null ? DateUtils.formatDateTime(BaseApplication.getInstance(), it.toEpochMilli(), 524305) : "unknown");
	}
}
