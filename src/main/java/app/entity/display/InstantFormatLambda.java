/*
 * Formats an Instant as a localized date-and-time string and inserts it into the
 * StringResources2.everyfad_add_date resource via ViewUtils.getString. Callers use the shared
 * INSTANCE with mapSafe on an add-date observable.
 */
package app.entity.display;

import android.text.format.DateUtils;

import app.core.StringResources2;
import app.base2.BaseApplication;
import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InstantFormatLambda extends Lambda<CharSequence> implements Function2<WorkContext, org.threeten.bp.Instant, CharSequence> {

	public static final InstantFormatLambda INSTANCE = new InstantFormatLambda();

	public InstantFormatLambda() {
		super(2);
	}

	@Override
	public CharSequence invoke(WorkContext $receiver, org.threeten.bp.Instant instant) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(instant, "instant");
		// toEpochMilli gives the millisecond timestamp DateUtils expects, and the two OR-ed flags
		// make both the date and the time appear.
		return ViewUtils.getString(StringResources2.everyfad_add_date, DateUtils.formatDateTime(BaseApplication.get(), instant.toEpochMilli(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
	}

}
