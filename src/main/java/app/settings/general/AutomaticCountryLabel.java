/*
 * Formats the label for the automatic country option by passing the given string to the option's
 * resource through ViewUtils.getString; the work context argument is not used.
 */
package app.settings.general;

import app.core.StringResources2;
import app.data.async.WorkContext;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AutomaticCountryLabel extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final AutomaticCountryLabel INSTANCE = new AutomaticCountryLabel();
    public AutomaticCountryLabel() { super(2); }

    @Override
    public String invoke(WorkContext workContext, String it) {
        return ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_options_automatic, it);
    }
}
