/*
 * Formats a registration instant as a medium date for the text view's context and puts it into the
 * registration-date string.
 */
package app.ui.profile;

import android.text.format.DateFormat;

import app.account.StringResources;
import app.data.async.WorkContext;
import org.threeten.bp.Instant;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class RegistrationDateFormatter extends Lambda<CharSequence> implements Function2<WorkContext, Instant, CharSequence> {
	public final RegistrationDateBinder parent;

	public RegistrationDateFormatter(RegistrationDateBinder parent) {
		super(2);
		this.parent = parent;
	}

	@Override
	public CharSequence invoke(WorkContext wc, Instant registrationTime) {
		// The format is fetched on every value, so it follows the context's current date settings.
		java.text.DateFormat dateInstance = DateFormat.getMediumDateFormat(parent.dateView.getContext());
		// The instant goes through epoch milliseconds because java.text formats a Date.
		return ViewUtils.getString(StringResources.users_common_registration_date, dateInstance.format(new Date(registrationTime.toEpochMilli())));
	}
}
