/*
 * Inserts a country name into the specific-country label template; CountryNameLabel maps each
 * loaded Country name through it, and the work context is not used.
 */
package app.settings.general;

import app.core.StringResources2;
import app.data.async.WorkContext;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpecificCountryLabel extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final SpecificCountryLabel INSTANCE = new SpecificCountryLabel();
    public SpecificCountryLabel() { super(2); }

    @Override
    public String invoke(WorkContext workContext, String name) {
        return ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_options_specific_x, name);
    }
}
