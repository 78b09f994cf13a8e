package app.entity.display;

import android.text.format.DateUtils;

import app.core.StringResources2;
import app.platform.client.util.app.BaseApplication;
import app.data.async.WorkContext;
import commons.android.ui.text.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless formatter that turns an instant into add-date text showing both date and time.
 */
public final class InstantFormatLambda extends Lambda implements Function2<WorkContext, s3.a.a.e, CharSequence> {

	public static final InstantFormatLambda INSTANCE = new InstantFormatLambda();

	public InstantFormatLambda() {
		super(2);
	}

	@Override
	public CharSequence invoke(WorkContext $receiver, s3.a.a.e instant) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(instant, "instant");
		// Formats with the application context, so output follows the device locale and its
		// 12/24-hour setting.
		return ViewUtils.getFormattedText(StringResources2.everyfad_add_date, DateUtils.formatDateTime(BaseApplication.get(), instant.f0(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE));
	}

}
