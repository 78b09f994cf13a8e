/*
 * Pairs a list of locales with an IterableSnapshot built over that same list, and defines
 * LocaleData, a value type that holds a language with its ISO codes and an optional country with
 * its codes. The static localeQuery starts from the collection returned by
 * ViewUtils.getAll(Locale.Companion). It snapshots that collection through FlowOpsKt.snapshot with
 * LocaleSnapshotFactory, then maps the result to a LocaleQueries with LocaleSnapshotCreator. The
 * constructor reads the list back out of the snapshot, so both fields describe the same locales.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import iterable.snapshot.IterableSnapshot;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LocaleQueries {
    /**
     * A single static value shared by every instance: every locale with its language and country
     * codes, which CoreApplication matches the locale tags against.
     */
    public static Observable<LocaleQueries> localeQuery = ((Observable) app.view.binding.FlowOpsKt.snapshot(app.util.ViewUtils.<Locale>getAll(Locale.Companion), LocaleSnapshotFactory.INSTANCE)).mapTo(LocaleSnapshotCreator.INSTANCE);
    /**
     * This is the same object as localeTransform.originalIterable, seen as a List.
     */
    public final List<Locale> locales;
    /**
     * The snapshot is typed over Locale elements, the List that holds them, and LocaleData.
     */
    public final IterableSnapshot<Locale, List<Locale>, LocaleQueries.LocaleData> localeTransform;

    /**
     * Only language and languageIso3 are passed to Intrinsics.checkNotNullParameter; the country fields and the other language
     * codes may be null, and equals, hashCode and toString all accept that.
     */
    public static final class LocaleData {
        public final Country country;
        public final String countryIsoAlpha2;
        public final String countryIsoAlpha3;
        public final Long countryIsoNumeric;
        public final Language language;
        public final String languageIso1;
        public final String languageIso2B;
        public final String languageIso2T;
        public final String languageIso3;

        @Override
        public String toString() {
            // Null fields print as "null", so a locale with no country gives, for example,
            // "LocaleData(country=null, countryIsoAlpha2=null, ..." followed by the language
            // fields.
            StringBuilder sb = new StringBuilder("LocaleData(country=");
            sb.append(this.country);
            sb.append(", countryIsoAlpha2=");
            sb.append(this.countryIsoAlpha2);
            sb.append(", countryIsoAlpha3=");
            sb.append(this.countryIsoAlpha3);
            sb.append(", countryIsoNumeric=");
            sb.append(this.countryIsoNumeric);
            sb.append(", language=");
            sb.append(this.language);
            sb.append(", languageIso1=");
            sb.append(this.languageIso1);
            sb.append(", languageIso2B=");
            sb.append(this.languageIso2B);
            sb.append(", languageIso2T=");
            sb.append(this.languageIso2T);
            sb.append(", languageIso3=");
            sb.append(this.languageIso3);
            sb.append(")");
            return sb.toString();
        }

        @Override
        public int hashCode() {
            Country country = this.country;
            int i = 0;
            // Each field's hash is added and then multiplied by 31, and a null field adds 0. For
            // example, if only country hashed to 1 and all other fields hashed to 0, the result
            // would be 31 to the eighth power. Overflow wraps silently, as int arithmetic does in
            // Java.
            int hashCode = (country != null ? country.hashCode() : 0) * 31;
            String alpha2 = this.countryIsoAlpha2;
            int hashCode2 = (hashCode + (alpha2 != null ? alpha2.hashCode() : 0)) * 31;
            String alpha3 = this.countryIsoAlpha3;
            int hashCode3 = (hashCode2 + (alpha3 != null ? alpha3.hashCode() : 0)) * 31;
            Long numeric = this.countryIsoNumeric;
            int hashCode4 = (hashCode3 + (numeric != null ? numeric.hashCode() : 0)) * 31;
            Language language = this.language;
            int hashCode5 = (hashCode4 + (language != null ? language.hashCode() : 0)) * 31;
            String iso1 = this.languageIso1;
            int hashCode6 = (hashCode5 + (iso1 != null ? iso1.hashCode() : 0)) * 31;
            String iso2B = this.languageIso2B;
            int hashCode7 = (hashCode6 + (iso2B != null ? iso2B.hashCode() : 0)) * 31;
            String iso2T = this.languageIso2T;
            int hashCode8 = (hashCode7 + (iso2T != null ? iso2T.hashCode() : 0)) * 31;
            String iso3 = this.languageIso3;
            // languageIso3 is added last and is not multiplied, so it shifts the hash by exactly
            // its own hash code.
            if (iso3 != null) {
                i = iso3.hashCode();
            }
            return hashCode8 + i;
        }

        @Override
        public boolean equals(Object obj) {
            // An identical reference is equal at once; a null or a different type fails the
            // instanceof test and returns false.
            if (this != obj) {
                if (obj instanceof LocaleData) {
                    LocaleData localeData = (LocaleData) obj;
                    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals.
                    // All nine fields must match, and they are the same nine fields that hashCode
                    // uses, so equal objects hash alike.
                    if (Intrinsics.areEqual(this.country, localeData.country) && Intrinsics.areEqual(this.countryIsoAlpha2, localeData.countryIsoAlpha2) && Intrinsics.areEqual(this.countryIsoAlpha3, localeData.countryIsoAlpha3) && Intrinsics.areEqual(this.countryIsoNumeric, localeData.countryIsoNumeric) && Intrinsics.areEqual(this.language, localeData.language) && Intrinsics.areEqual(this.languageIso1, localeData.languageIso1) && Intrinsics.areEqual(this.languageIso2B, localeData.languageIso2B) && Intrinsics.areEqual(this.languageIso2T, localeData.languageIso2T) && Intrinsics.areEqual(this.languageIso3, localeData.languageIso3)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public LocaleData(Country country, String countryIsoAlpha2, String countryIsoAlpha3, Long countryIsoNumeric, Language language, String languageIso1, String languageIso2B, String languageIso2T, String languageIso3) {
            // These checks run before any field is assigned, so a null language or languageIso3
            // never produces a half-built object.
            Intrinsics.checkNotNullParameter(language, "language");
            Intrinsics.checkNotNullParameter(languageIso3, "languageIso3");
            this.country = country;
            this.countryIsoAlpha2 = countryIsoAlpha2;
            this.countryIsoAlpha3 = countryIsoAlpha3;
            this.countryIsoNumeric = countryIsoNumeric;
            this.language = language;
            this.languageIso1 = languageIso1;
            this.languageIso2B = languageIso2B;
            this.languageIso2T = languageIso2T;
            this.languageIso3 = languageIso3;
        }
    }

    // Kotlin synthetic constructor; the marker parameter is unused
    public LocaleQueries(IterableSnapshot snapshot, DefaultConstructorMarker marker) {
        this.localeTransform = snapshot;
        // snapshot.originalIterable must be a List, or this cast throws ClassCastException.
        this.locales = (List) snapshot.originalIterable;
    }
}
