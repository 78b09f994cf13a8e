package app.external;

import android.text.format.DateUtils;
import app.account.StringResources;
import app.base2.BaseApplication;
import app.data.async.WorkContext;
import app.extensions.ViewUtils;

public final class LastSyncDateFormatter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2<WorkContext, s3.a.a.e, String> {
	public static final LastSyncDateFormatter INSTANCE = new LastSyncDateFormatter();

	public LastSyncDateFormatter() {
		super(2);
	}

	@Override
	public Object invoke(Object o, Object o1) {
		WorkContext receiver = (WorkContext) o;
		s3.a.a.e it = (s3.a.a.e) o1;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiver, "$receiver");
		// A null date shows the literal "unknown" inside the success message instead of a null
		// result.
		return ViewUtils.formatString(StringResources.users_external_accounts_status_successful_at_x,
				it != null ? DateUtils.formatDateTime(BaseApplication.getInstance(), it.f0(), 524305) : "unknown");
	}
}
