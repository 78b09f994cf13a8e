/*
 * Holds the values loaded for the edit profile screen in one immutable holder: account strings,
 * the privacy level chosen for each field, sex, birthdate with its precision, the promotional
 * email flag, and the list of privacy levels to choose from. equals, hashCode and toString all
 * cover the same twelve fields in declaration order, so two instances that are equal also hash
 * alike.
 */
package app.editprofile;

import com.syvorix.android.femaentities.entities.PrivacyLevel;
import com.syvorix.android.femaentities.entities.Sex;
import com.syvorix.android.femaentities.entities.TimePrecision;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedValues {
    public final String username;
    public final String email;
    public final PrivacyLevel emailPrivacy;
    public final String name;
    public final PrivacyLevel namePrivacy;
    public final Sex sex;
    public final PrivacyLevel sexPrivacy;
    public final boolean promotionalEmails;
    public final org.threeten.bp.LocalDateTime birthdate;
    public final TimePrecision birthdatePrecision;
    public final PrivacyLevel birthdatePrivacy;
    /**
     * This is the full list of privacy levels offered, separate from the four per-field privacy
     * choices above.
     */
    public final List<PrivacyLevel> allPrivacyLevels;

    /**
     * The constructor throws on a null username, email, allPrivacyLevels or any of the four
     * privacy levels. name, sex, birthdate and birthdatePrecision are not checked and may be null.
     */
    public LoadedValues(String username, String email, PrivacyLevel emailPrivacy, String name, PrivacyLevel namePrivacy, Sex sex, PrivacyLevel sexPrivacy, boolean promotionalEmails, org.threeten.bp.LocalDateTime birthdate, TimePrecision birthdatePrecision, PrivacyLevel birthdatePrivacy, List<PrivacyLevel> allPrivacyLevels) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(emailPrivacy, "emailPrivacy");
        Intrinsics.checkNotNullParameter(namePrivacy, "namePrivacy");
        Intrinsics.checkNotNullParameter(sexPrivacy, "sexPrivacy");
        Intrinsics.checkNotNullParameter(birthdatePrivacy, "birthdatePrivacy");
        Intrinsics.checkNotNullParameter(allPrivacyLevels, "allPrivacyLevels");
        this.username = username;
        this.email = email;
        this.emailPrivacy = emailPrivacy;
        this.name = name;
        this.namePrivacy = namePrivacy;
        this.sex = sex;
        this.sexPrivacy = sexPrivacy;
        this.promotionalEmails = promotionalEmails;
        this.birthdate = birthdate;
        this.birthdatePrecision = birthdatePrecision;
        this.birthdatePrivacy = birthdatePrivacy;
        this.allPrivacyLevels = allPrivacyLevels;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once; otherwise the other object must be a LoadedValues
        // whose twelve fields all match, and any other type, including null, gives false.
        if (this != obj) {
            if (obj instanceof LoadedValues) {
                LoadedValues loadedValues = (LoadedValues) obj;
                // promotionalEmails is a primitive and is compared with ==. Every other field goes
                // through Intrinsics.areEqual.
                if (Intrinsics.areEqual(this.username, loadedValues.username) && Intrinsics.areEqual(this.email, loadedValues.email) && Intrinsics.areEqual(this.emailPrivacy, loadedValues.emailPrivacy) && Intrinsics.areEqual(this.name, loadedValues.name) && Intrinsics.areEqual(this.namePrivacy, loadedValues.namePrivacy) && Intrinsics.areEqual(this.sex, loadedValues.sex) && Intrinsics.areEqual(this.sexPrivacy, loadedValues.sexPrivacy) && this.promotionalEmails == loadedValues.promotionalEmails && Intrinsics.areEqual(this.birthdate, loadedValues.birthdate) && Intrinsics.areEqual(this.birthdatePrecision, loadedValues.birthdatePrecision) && Intrinsics.areEqual(this.birthdatePrivacy, loadedValues.birthdatePrivacy) && Intrinsics.areEqual(this.allPrivacyLevels, loadedValues.allPrivacyLevels)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String username = this.username;
        int listHash = 0;
        // Each step adds one field's hash to the running total and multiplies by 31; a null field
        // adds 0. With only two fields hashing to 2 and 3 this would give (2 * 31 + 3) * 31 =
        // 2015.
        int usernameHash = (username != null ? username.hashCode() : 0) * 31;
        String email = this.email;
        int emailHash = (usernameHash + (email != null ? email.hashCode() : 0)) * 31;
        PrivacyLevel emailPrivacy = this.emailPrivacy;
        int emailPrivacyHash = (emailHash + (emailPrivacy != null ? emailPrivacy.hashCode() : 0)) * 31;
        String name = this.name;
        int nameHash = (emailPrivacyHash + (name != null ? name.hashCode() : 0)) * 31;
        PrivacyLevel namePrivacy = this.namePrivacy;
        int namePrivacyHash = (nameHash + (namePrivacy != null ? namePrivacy.hashCode() : 0)) * 31;
        Sex sex = this.sex;
        int sexHash = (namePrivacyHash + (sex != null ? sex.hashCode() : 0)) * 31;
        PrivacyLevel sexPrivacy = this.sexPrivacy;
        int sexPrivacyHash = (sexHash + (sexPrivacy != null ? sexPrivacy.hashCode() : 0)) * 31;
        boolean promotionalEmails = this.promotionalEmails;
        // The boolean counts as 1 when true and 0 when false.
        int promotionalEmailsValue = promotionalEmails ? 1 : 0;
        int promotionalEmailsHash = (sexPrivacyHash + promotionalEmailsValue) * 31;
        org.threeten.bp.LocalDateTime birthdate = this.birthdate;
        int birthdateHash = (promotionalEmailsHash + (birthdate != null ? birthdate.hashCode() : 0)) * 31;
        TimePrecision birthdatePrecision = this.birthdatePrecision;
        int birthdatePrecisionHash = (birthdateHash + (birthdatePrecision != null ? birthdatePrecision.hashCode() : 0)) * 31;
        PrivacyLevel birthdatePrivacy = this.birthdatePrivacy;
        int birthdatePrivacyHash = (birthdatePrecisionHash + (birthdatePrivacy != null ? birthdatePrivacy.hashCode() : 0)) * 31;
        List<PrivacyLevel> allPrivacyLevels = this.allPrivacyLevels;
        // The list is checked for null here even though the constructor rejects null; an empty
        // list adds its own hashCode.
        if (allPrivacyLevels != null) {
            listHash = allPrivacyLevels.hashCode();
        }
        // The last field is added without a further multiply by 31, which closes the fold.
        return birthdatePrivacyHash + listHash;
    }

    @Override
    public String toString() {
        // The output lists every field as name=value in declaration order, and null fields print
        // as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("LoadedValues(username=");
        sb.append(this.username);
        sb.append(", email=");
        sb.append(this.email);
        sb.append(", emailPrivacy=");
        sb.append(this.emailPrivacy);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", namePrivacy=");
        sb.append(this.namePrivacy);
        sb.append(", sex=");
        sb.append(this.sex);
        sb.append(", sexPrivacy=");
        sb.append(this.sexPrivacy);
        sb.append(", promotionalEmails=");
        sb.append(this.promotionalEmails);
        sb.append(", birthdate=");
        sb.append(this.birthdate);
        sb.append(", birthdatePrecision=");
        sb.append(this.birthdatePrecision);
        sb.append(", birthdatePrivacy=");
        sb.append(this.birthdatePrivacy);
        sb.append(", allPrivacyLevels=");
        sb.append(this.allPrivacyLevels);
        sb.append(")");
        return sb.toString();
    }
}
