/*
 * Immutable value holding a certification, its country and the two strings countryIso2 and
 * countryIso3. Equality, hashing and the text form are all defined over these four fields, and any
 * field may be null.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Country;

import kotlin.jvm.internal.Intrinsics;

public final class CertificationData {
    public final Certification certification;
    public final Country country;
    public final String countryIso2;
    public final String countryIso3;

    public CertificationData(Certification certification, Country country, String countryIso2, String countryIso3) {
        this.certification = certification;
        this.country = country;
        this.countryIso2 = countryIso2;
        this.countryIso3 = countryIso3;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity short-circuit; the instanceof test below also rejects null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CertificationData)) {
            return false;
        }
        CertificationData certificationData = (CertificationData) obj;
        // Intrinsics.areEqual tolerates nulls, so two instances with null in the same fields and
        // equal values elsewhere compare equal.
        return Intrinsics.areEqual(this.certification, certificationData.certification) && Intrinsics.areEqual(this.country, certificationData.country) && Intrinsics.areEqual(this.countryIso2, certificationData.countryIso2) && Intrinsics.areEqual(this.countryIso3, certificationData.countryIso3);
    }

    @Override
    public int hashCode() {
        Certification certification2 = this.certification;
        int i = 0;
        // Uses the usual 31-multiplier hash, and each null field contributes 0. With all four
        // fields null, the result is ((0*31+0)*31+0)*31+0 = 0. Objects that equals treats as equal
        // always produce the same hash.
        int hashCode = (certification2 != null ? certification2.hashCode() : 0) * 31;
        Country country2 = this.country;
        int hashCode2 = (hashCode + (country2 != null ? country2.hashCode() : 0)) * 31;
        String str = this.countryIso2;
        int hashCode3 = (hashCode2 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.countryIso3;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        // Produces text such as CertificationData(certification=..., country=..., countryIso2=...,
        // countryIso3=...), and StringBuilder prints null fields as "null".
        StringBuilder builder = new StringBuilder().append("CertificationData(certification=");
        builder.append(this.certification);
        builder.append(", country=");
        builder.append(this.country);
        builder.append(", countryIso2=");
        builder.append(this.countryIso2);
        builder.append(", countryIso3=");
        return builder.append(this.countryIso3).append(")").toString();
    }
}
