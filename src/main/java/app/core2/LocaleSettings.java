/*
 * Holds the user's locale, country and timezone preferences and derives observable values by
 * joining them with device defaults. Each user value is a field over the default shared
 * preferences, each default is a task built from a getter class, and the public flows combine the
 * two. The nested LocaleCodes turns Locale objects into ISO3 codes and tags, falling back on
 * languageToCountry. The constructor also wires LocaleSaver, so the merged locale list is
 * persisted and compared at construction and after each change.
 */
package app.core2;

import app.util.ViewUtils;
import android.preference.PreferenceManager;

import app.ui.util.TaskRunner;
import app.base2.BaseApplication;
import java.util.HashMap;
import app.dataflow.MutableField;
import app.prefs.PreferenceField;
import f.a.c.observer.CallbackChangeListener;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import com.syvorix.android.femaentities.entities.Timezone;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.ZoneId;

import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

public final class LocaleSettings {
    public static final LocaleCodes Companion = new LocaleCodes(null);

    // ISO3 language -> ISO3 country, used when a locale carries no country
    public static final HashMap<String, String> languageToCountry;

    /**
     * Stored as a JSON string preference and mapped both ways to a list by LocaleStringParser and
     * LocaleListJoiner.
     */
    public final MutableField<List<String>> userLocales;
    public final PreferenceField<String> userCountry;
    /**
     * Stored as the timezone's uid string, and converted in each direction by TimezoneLookup and
     * TimezoneUidGetter.
     */
    public final MutableField<Timezone> userTimezone;
    /** The user's choices that override the automatic values, under the names the settings
     * pickers reset them by (= userCountry, userLocales, userTimezone). */
    public final PreferenceField<String> countryOverride;
    public final MutableField<List<String>> localesOverride;
    public final MutableField<Timezone> timezoneOverride;

    public final Retryable<List<String>> localeListFlow;
    public final Retryable<String> defaultCountryFlow;

    /**
     * The current timezone with its zone id, flattened from the observable that
     * CurrentTimezoneGetter's task yields.
     */
    public final Observable<Pair<Timezone, ZoneId>> defaultTimezoneFlow;

    public final Observable<List<String>> localesFlow;
    public final Observable<String> countryFlow;
    public final Observable<Pair<Timezone, ZoneId>> timezoneFlow;

    static {
        // A flat list read in pairs, key then value, so each even index holds an ISO3 language and
        // the next index its country; for example "eng" maps to "USA".
        Object[] objects = {"bul", "BGR", "ita", "ITA", "kor", "KOR", "ukr", "UKR", "lav", "LVA", "por", "PRT", "slk", "SVK", "gle", "IRL", "est", "EST", "swe", "SWE", "ces", "CZE", "ell", "GRC", "hun", "HUN", "ind", "IDN", "bel", "BLR", "spa", "ESP", "tur", "TUR", "hrv", "HRV", "lit", "LTU", "sqi", "ALB", "fra", "FRA", "jpn", "JPN", "isl", "ISL", "deu", "DEU", "eng", "USA", "cat", "ESP", "slv", "SVN", "fin", "FIN", "mkd", "MKD", "srp", "SRB", "tha", "THA", "ara", "EGY", "rus", "RUS", "msa", "MYS", "hin", "IND", "nld", "NLD", "vie", "VNM", "mlt", "MLT", "dan", "DNK", "ron", "ROU", "nor", "NOR", "pol", "POL", "heb", "ISR", "zho", "CHN"};
        // An odd length would leave a key without a value, so class initialization fails instead
        // of misreading the pairs.
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("You must pass a even number of parameters!");
        }
        HashMap map = new HashMap(objects.length / 2);
        for (int i = 0; i < objects.length; i += 2) {
            map.put(objects[i], objects[i + 1]);
        }
        languageToCountry = map;
    }

    public LocaleSettings() {
        this.userLocales = ViewUtils.stringPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), "com.syvorix.android.femaentities.user_locales").mapBidirectional((kotlin.jvm.functions.Function1) LocaleStringParser.INSTANCE, LocaleListJoiner.INSTANCE);
        this.userCountry = ViewUtils.stringPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), "com.syvorix.android.femaentities.user_country");
        this.userTimezone = ViewUtils.stringPreference(PreferenceManager.getDefaultSharedPreferences(BaseApplication.get()), "com.syvorix.android.femaentities.timezone").mapBidirectional(TimezoneLookup.INSTANCE, TimezoneUidGetter.INSTANCE);
        this.countryOverride = this.userCountry;
        this.localesOverride = this.userLocales;
        this.timezoneOverride = this.userTimezone;

        // The default flows are assigned before the combined flows below, which read these fields;
        // in the other order, null would be passed into combineAttributes and merge.
        this.localeListFlow = FlowKt.createTask$default(false, FlowStrategies.DEFAULT, DefaultLanguagesGetter.INSTANCE, 1, null);
        this.defaultCountryFlow = FlowKt.createTask$default(false, FlowStrategies.DEFAULT, DefaultCountryGetter.INSTANCE, 1, null);

        Retryable timezoneTask = FlowKt.createTask$default(false, null, CurrentTimezoneGetter.INSTANCE, 3, null);
        // The task's value is itself an observable, so flatMap unwraps it into a flow of the pair.
        this.defaultTimezoneFlow = timezoneTask.flatMap((context, inner) -> (Observable) inner);

        // User locales come first in the array, which LocaleListMerger relies on when it reads
        // index 0 as the user list and index 1 as the defaults.
        this.localesFlow = FlowKt.combineAttributes(new Observable[]{FlowKt.async(this.userLocales), this.localeListFlow}, FlowStrategies.ASYNC, new LocaleListMerger());
        Observable[] observables = {FlowKt.async(this.userCountry), this.defaultCountryFlow};
        // The user country is listed first and the device default second; FlowKt.merge decides how
        // the two are chosen between.
        this.countryFlow = FlowKt.merge((List) kotlin.collections.ArraysKt.asList(observables));
        // The stored timezone becomes a pair through ZoneFlowTransform, which gives NULL_STATE
        // when the timezone is unset. That result is then merged with the device timezone.
        Observable[] observables2 = {FlowKt.derive(FlowKt.async(this.userTimezone), FlowStrategies.SYNC, new ZoneFlowTransform()), this.defaultTimezoneFlow};
        this.timezoneFlow = FlowKt.merge((List) kotlin.collections.ArraysKt.asList(observables2));

        // saves the locales again whenever they change
        final class LocalesChangeListener extends Lambda<Unit> implements Function1<Signal<? extends List<? extends String>>, Unit> {
            @Override
            public Unit invoke(Signal<? extends List<? extends String>> o) {
                TaskRunner.runOnDefault(new LocaleSaver(LocaleSettings.this));
                return Unit.INSTANCE;
            }

            public LocalesChangeListener() {
                super(1);
            }
        }
        // The listener is registered before the first save is queued. Every signal, loaded or not,
        // schedules a LocaleSaver, and the saver itself ignores values that are not Loaded.
        this.localesFlow.asFlow().getListeners().add(new CallbackChangeListener(new LocalesChangeListener()));
        // The initial run compares the current list with the previously stored one, even if the
        // flow never changes afterwards.
        TaskRunner.runOnDefault(new LocaleSaver(this));
    }

    public static final class LocaleCodes {
        public LocaleCodes(DefaultConstructorMarker marker) {}

        // ISO3 country, else the plain country, else the usual country of the language
        public final String countryCode(Locale locale) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            try {
                // getISO3Country throws MissingResourceException for a country with no
                // three-letter code, and that case falls through to the plain country.
                String iso3Country = locale.getISO3Country();
                String trimmed;
                if (iso3Country != null) {
                    trimmed = kotlin.text.StringsKt.trim(iso3Country).toString();
                } else {
                    trimmed = null;
                }
                // A locale with no country, such as "de", gives an empty string here and moves on;
                // a two-letter country found next is returned as is.
                if (trimmed != null && trimmed.length() > 0) {
                    return trimmed;
                }
            } catch (MissingResourceException ignored) {}
            String country = locale.getCountry();
            String trimmed;
            if (country != null) {
                trimmed = kotlin.text.StringsKt.trim(country).toString();
            } else {
                trimmed = null;
            }
            if (trimmed != null && trimmed.length() > 0) {
                return trimmed;
            }
            try {
                // This is the last resort: "de" gives ISO3 language "deu", which maps to "DEU". A
                // language that is not in the table gives null.
                if (languageToCountry.containsKey(locale.getISO3Language())) {
                    return languageToCountry.get(locale.getISO3Language());
                }
            } catch (MissingResourceException ignored) {}
            return null;
        }

        // language, followed by "-" and the country when there is one
        public final String localeTag(Locale locale) {
            Intrinsics.checkNotNullParameter(locale, "locale");
            String iso3Language;
            try {
                iso3Language = locale.getISO3Language();
            } catch (MissingResourceException e) {
                iso3Language = locale.getLanguage();
            }
            String language;
            if (iso3Language != null) {
                language = kotlin.text.StringsKt.trim(iso3Language).toString();
            } else {
                language = null;
            }
            if (language == null || language.length() == 0) {
                return null;
            }
            try {
                String iso3Country = locale.getISO3Country();
                // For example, en_US gives "eng-USA", and "en" with no country gives "eng".
                if (iso3Country != null && !kotlin.text.StringsKt.isBlank(iso3Country)) {
                    return language + "-" + iso3Country;
                }
            } catch (MissingResourceException e) {
                // Used only when the ISO3 lookup threw; a country of exactly two characters is
                // then appended as is.
                String country = locale.getCountry();
                if (country != null && kotlin.text.StringsKt.trim(country).toString().length() == 2) {
                    return language + "-" + country;
                }
            }
            return language;
        }
    }
}
