/*
 * ReleaseInfoData is an immutable value type for one release. It holds the release date, the
 * country and its two ISO codes, the medium, and a public flag. Equality compares all six fields.
 * hashCode is built from the same six fields, so equal values hash alike.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Country;
import com.syvorix.android.femaentities.entities.Medium;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one release's values. Only medium is passed to Intrinsics.checkNotNullParameter, so the date, the country and both ISO
 * codes may be null.
 */
public final class ReleaseInfoData {
    public final org.threeten.bp.Instant date;
    public final Country country;
    public final String countryIso2;
    public final String countryIso3;
    public final Medium medium;
    public final boolean isPublic;

    public ReleaseInfoData(org.threeten.bp.Instant date, Country country, String countryIso2, String countryIso3, Medium medium, boolean isPublic) {
        Intrinsics.checkNotNullParameter(medium, "medium");
        this.date = date;
        this.country = country;
        this.countryIso2 = countryIso2;
        this.countryIso3 = countryIso3;
        this.medium = medium;
        this.isPublic = isPublic;
    }

    @Override
    public boolean equals(Object obj) {
        // An identical reference is equal at once; a null or a different type returns false.
        if (this != obj) {
            if (obj instanceof ReleaseInfoData) {
                ReleaseInfoData other = (ReleaseInfoData) obj;
                // Intrinsics.areEqual treats two nulls as equal, and isPublic is compared with ==.
                if (Intrinsics.areEqual(this.date, other.date) && Intrinsics.areEqual(this.country, other.country) && Intrinsics.areEqual(this.countryIso2, other.countryIso2) && Intrinsics.areEqual(this.countryIso3, other.countryIso3) && Intrinsics.areEqual(this.medium, other.medium) && this.isPublic == other.isPublic) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        org.threeten.bp.Instant date = this.date;
        // Each nullable field adds its hash, or 0 when null, and then the running value is
        // multiplied by 31.
        int hashCode = (date != null ? date.hashCode() : 0) * 31;
        Country country = this.country;
        int hashCode2 = (hashCode + (country != null ? country.hashCode() : 0)) * 31;
        String iso2 = this.countryIso2;
        int hashCode3 = (hashCode2 + (iso2 != null ? iso2.hashCode() : 0)) * 31;
        String iso3 = this.countryIso3;
        int hashCode4 = (hashCode3 + (iso3 != null ? iso3.hashCode() : 0)) * 31;
        Medium medium = this.medium;
        int hashCode5 = (hashCode4 + (medium != null ? medium.hashCode() : 0)) * 31;
        // isPublic adds 1 or 0 rather than the Boolean hash, so two values that differ only in
        // isPublic have hash codes that differ by exactly 1.
        return hashCode5 + (this.isPublic ? 1 : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null", so a release with no date starts
        // "ReleaseInfoData(date=null, ...".
        StringBuilder sb = new StringBuilder("ReleaseInfoData(date=");
        sb.append(this.date);
        sb.append(", country=");
        sb.append(this.country);
        sb.append(", countryIso2=");
        sb.append(this.countryIso2);
        sb.append(", countryIso3=");
        sb.append(this.countryIso3);
        sb.append(", medium=");
        sb.append(this.medium);
        sb.append(", isPublic=");
        sb.append(this.isPublic);
        sb.append(")");
        return sb.toString();
    }
}
