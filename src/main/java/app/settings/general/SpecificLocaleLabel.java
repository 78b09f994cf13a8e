/*
 * Inserts a single string into the specific-locale label template and returns the formatted text;
 * the work context argument is not used.
 */
package app.settings.general;

import app.core.StringResources2;
import app.data.async.WorkContext;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpecificLocaleLabel extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final SpecificLocaleLabel INSTANCE = new SpecificLocaleLabel();
    public SpecificLocaleLabel() { super(2); }

    @Override
    public String invoke(WorkContext workContext, String it) {
        return ViewUtils.getString(StringResources2.everyfad_settings_general_user_locales_options_specific_x, it);
    }
}
