/*
 * Builds, for one Locale, an observable LocaleData that combines nine attribute streams: the
 * country, three values derived from it, the language, and four values derived from the language.
 * Streams derived from the country are mapped with the synchronous strategy and fall back to
 * ConstantValueState.NULL. The final combination uses the asynchronous strategy and hands the
 * loaded values to LocaleDataBuilder, whose slot indices must match the array built here.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Retryable;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.entity.Attribute;
import unnamed.CountryCodeLambda;
import unnamed.LanguageCodeLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleSnapshotFactory extends Lambda<Observable<? extends LocaleQueries.LocaleData>>
implements Function1<Locale, Observable<? extends LocaleQueries.LocaleData>> {
    public static final LocaleSnapshotFactory INSTANCE;

    public LocaleSnapshotFactory() {
        super(1);
    }

    public final Observable<? extends LocaleQueries.LocaleData> invoke(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "locale");
        // Kept as the raw attribute for slot 0; the three later getCountry calls are separate
        // reads used only to derive codes.
        Attribute<Country> country = locale.getCountry();
        Observable countryForCode0 = locale.getCountry();
        LoadState syncStrategy = FlowStrategies.SYNC;
        Observable countryCode0;
        // If the locale has no country attribute, or flatMapWithStrategy returns null, the slot
        // gets ConstantValueState.NULL so the combined array has no null entry. The same guard
        // repeats for argument 1 and for the numeric code.
        if (countryForCode0 == null || (countryCode0 = countryForCode0.flatMapWithStrategy(syncStrategy, new CountryCodeLambda(0))) == null) {
            countryCode0 = ConstantValueState.NULL;
        }
        Observable countryForCode1 = locale.getCountry();
        LoadState syncStrategy1 = FlowStrategies.SYNC;
        Observable countryCode1;
        if (countryForCode1 == null || (countryCode1 = countryForCode1.flatMapWithStrategy(syncStrategy1, new CountryCodeLambda(1))) == null) {
            countryCode1 = ConstantValueState.NULL;
        }
        Observable countryForNumeric = locale.getCountry();
        LoadState syncStrategy2 = FlowStrategies.SYNC;
        Observable numericCode;
        // CountryNumericCode also maps a null country or a missing code observable to
        // ConstantValueState.NULL.
        if (countryForNumeric == null || (numericCode = countryForNumeric.flatMapWithStrategy(syncStrategy2, new CountryNumericCode())) == null) {
            numericCode = ConstantValueState.NULL;
        }
        Attribute<Language> language = locale.getLanguage();
        // getLanguage is called directly with no null guard, so each of these four reads requires
        // the locale to have a language attribute.
        Retryable firstLanguageCode = locale.getLanguage().flatMap(LanguageCodeLambda.FIRST);
        Retryable secondLanguageCode = locale.getLanguage().flatMap(LanguageCodeLambda.SECOND);
        Retryable thirdLanguageCode = locale.getLanguage().flatMap(LanguageCodeLambda.THIRD);
        Retryable fourthLanguageCode = locale.getLanguage().flatMap(LanguageCodeLambda.FOURTH);
        LoadState asyncStrategy = FlowStrategies.ASYNC;
        // The array order here fixes which index each value has in LocaleDataBuilder. Moving an
        // entry would send its value into the wrong cast there.
        return FlowKt.combineAttributes(new Observable[]{country, countryCode0, countryCode1, numericCode, language, firstLanguageCode, secondLanguageCode, thirdLanguageCode, fourthLanguageCode}, asyncStrategy, new LocaleDataBuilder());
    }

    static {
        LocaleSnapshotFactory localeSnapshotFactory;
        INSTANCE = localeSnapshotFactory = new LocaleSnapshotFactory();
    }
}
