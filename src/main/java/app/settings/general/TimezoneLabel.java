/*
 * Turns a chosen Timezone into an observable label for the specific-timezone option.
 */
package app.settings.general;

import com.syvorix.android.femaentities.entities.Timezone;

import app.core.StringResources2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TimezoneLabel extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Timezone, Observable<? extends String>> {
    public static final TimezoneLabel INSTANCE = new TimezoneLabel();
    public TimezoneLabel() { super(2); }

    @Override
    public Observable<? extends String> invoke(WorkContext workContext, Timezone timezone) {
        // Null gets the plain specific-timezone text wrapped as a fixed observable. Otherwise the
        // timezone's zone id observable is mapped through SpecificTimezoneLabel, so the label
        // follows the zone once it is available.
        return timezone == null ? FlowKt.attributeOfValue(ViewUtils.getString(StringResources2.everyfad_settings_general_timezone_options_specific)) : timezone.toZoneId().mapSafe(SpecificTimezoneLabel.INSTANCE);
    }
}
