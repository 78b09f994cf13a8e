/*
 * Resolves a country code from the device locales by taking the first one that
 * LocaleCodes.countryCode can map. When no locale maps, it falls back to the ISO3 code of
 * Locale.US. It is the body of LocaleSettings.defaultCountryFlow.
 */
package app.core2;

import android.os.Build;
import android.os.LocaleList;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Locale;

public final class DefaultCountryGetter extends Lambda<String> implements Function1<WorkContext, String> {
    public static final DefaultCountryGetter INSTANCE = new DefaultCountryGetter();

    public DefaultCountryGetter() {
        super(1);
    }

    @Override
    public String invoke(WorkContext $this$createTask) {
        Intrinsics.checkNotNullParameter($this$createTask, "$receiver");
        LocaleSettings.LocaleCodes companion = LocaleSettings.Companion;

        String iso3Country;

        // From API level 24 the whole ordered LocaleList is walked, so a later locale can supply
        // the country when the first has none. Older releases expose only the single default
        // Locale.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = LocaleList.getDefault();
            int size = localeList.size();

            for (int i = 0; i < size; ++i) {
                Locale locale = localeList.get(i);
                Intrinsics.checkNotNullExpressionValue(locale, "localeList.get(i)");
                iso3Country = companion.countryCode(locale);
                if (iso3Country != null) {
                    return iso3Country;
                }
            }
        } else {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            iso3Country = companion.countryCode(locale);
            if (iso3Country != null) {
                return iso3Country;
            }
        }

        // Reached only when no locale yielded a code, for example an empty list, or locales with
        // no country whose language is not in languageToCountry. Both cases end here with "USA".
        Locale usLocale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(usLocale, "Locale.US");
        iso3Country = usLocale.getISO3Country();
        Intrinsics.checkNotNullExpressionValue(iso3Country, "Locale.US.isO3Country");
        return iso3Country;
    }
}
