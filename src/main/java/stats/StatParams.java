/*
 * Value holder for a user account, an optional year and a time zone. equals, hashCode and toString
 * all cover the three fields, so instances with equal fields compare equal and hash alike.
 */
package stats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.UserAccount;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Year;
import org.threeten.bp.ZoneId;

public final class StatParams {

    public final UserAccount user;
    /**
     * May be null; equals and hashCode treat null as a value of its own.
     */
    public final Year year;
    public final ZoneId timezone;

    public StatParams(
        @NonNull UserAccount user,
        @Nullable Year year,
        @NonNull ZoneId timezone) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        this.user = user;
        this.year = year;
        this.timezone = timezone;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof StatParams) {
            StatParams params = (StatParams)other;
            // areEqual is null-safe, so two null years compare equal.
            if (Intrinsics.areEqual(this.user, params.user) && Intrinsics.areEqual(this.year, params.year) && Intrinsics.areEqual(this.timezone, params.timezone)) {
                return true;
            }
        }

        return false;
    }

    public int hashCode() {
        UserAccount currentUser = this.user;
        // Standard 31-multiplier scheme with 0 for null fields: hashes 1, 2 and 3 for user, year
        // and zone give (1*31 + 2)*31 + 3 = 1026.
        int userHash = (currentUser != null ? currentUser.hashCode() : 0) * 31;
        Year currentYear = this.year;
        int partialHash = ((currentYear != null ? currentYear.hashCode() : 0) + userHash) * 31;
        ZoneId currentTimezone = this.timezone;
        return partialHash + (currentTimezone != null ? currentTimezone.hashCode() : 0);
    }

    public String toString() {
        return "StatParams(user=" + this.user + ", year=" + this.year + ", timezone=" + this.timezone + ")";
    }
}
