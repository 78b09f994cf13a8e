/*
 * Formats the label for the specific-timezone option from a ZoneId; TimezoneLabel maps a
 * timezone's zone id observable through it.
 */
package app.settings.general;

import app.core.StringResources2;
import app.data.async.WorkContext;
import org.threeten.bp.ZoneId;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpecificTimezoneLabel extends Lambda<String> implements Function2<WorkContext, ZoneId, String> {
    public static final SpecificTimezoneLabel INSTANCE = new SpecificTimezoneLabel();
    public SpecificTimezoneLabel() { super(2); }

    @Override
    public final String invoke(WorkContext workContext, ZoneId timezone) {
        String label;
        // A present zone is shown by its id, such as Europe/Paris; null falls back to the template
        // that has no zone in it.
        if (timezone != null) {
            label = ViewUtils.getString(StringResources2.everyfad_settings_general_timezone_options_specific_x, timezone.getId());
        } else {
            label = ViewUtils.getString(StringResources2.everyfad_settings_general_timezone_options_specific);
        }

        return label;
    }
}
