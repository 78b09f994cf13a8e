/*
 * Turns a country code into an observable label for the specific-country option.
 */
package app.settings.general;

import com.syvorix.android.femaentities.entities.Country;

import app.core.StringResources2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CountryNameLabel extends Lambda<Observable<? extends String>> implements Function2<WorkContext, String, Observable<? extends String>> {
    public static final CountryNameLabel INSTANCE = new CountryNameLabel();
    public CountryNameLabel() { super(2); }

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, String code) {
        String label;
        // A null code means no country has been picked and gets the generic specific-country text.
        if (code == null) {
            label = ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_options_specific);
        } else {
            // A valid entity id is resolved to a Country whose name observable is mapped through
            // SpecificCountryLabel, so the label follows the loaded name; any other code is shown
            // raw in the same template.
            if (Entity.Companion.isValidId(code)) {
                return ((Country) Country.Companion.getInstance(code)).getName().mapSafe(SpecificCountryLabel.INSTANCE);
            }
            label = ViewUtils.getString(StringResources2.everyfad_settings_general_content_country_options_specific_x, code);
        }
        // Wraps the fixed label in an observable so every branch returns the same type.
        return FlowKt.attributeOfValue(label);
    }
}
