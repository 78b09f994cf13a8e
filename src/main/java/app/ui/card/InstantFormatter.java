/*
 * Formats an instant as add-date text. It converts the instant to a local date-time in the
 * device's default zone, formats it to the minute with CalendarUnit.MINUTE, and places the result
 * in the everyfad_add_date string. A null instant yields null text.
 */
package app.ui.card;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import app.data.async.WorkContext;
import fema.moviesfad.R;
import app.ui.util.CalendarUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class InstantFormatter extends Lambda<CharSequence> implements Function2<WorkContext, Instant, CharSequence> {
    public static final InstantFormatter INSTANCE;

    public CharSequence invoke(WorkContext $receiver, Instant it) {
        CharSequence text;
        if (it != null) {
            // The output depends on the device zone; for example, 12:00 UTC becomes 14:00 on a
            // device two hours ahead of UTC.
            text = ViewUtils.getString(R.string.everyfad_add_date, CalendarUnit.MINUTE.format(LocalDateTime.ofInstant(it, ZoneId.systemDefault())));
        } else {
            text = null;
        }

        return text;
    }

    public InstantFormatter() {
        super(2);
    }

    static {
        INSTANCE = new InstantFormatter();
    }
}
