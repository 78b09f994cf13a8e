/*
 * Immutable record of one log row: a required instant, an optional scope and a required message,
 * compared by value. equals, hashCode and toString all use the same three fields, so two entries
 * read from identical rows are equal.
 */
package app.log2;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Instant;

public final class LogEntry {
    public final Instant time;
    public final String scope;
    public final String message;

    public LogEntry(Instant time, String scope, String message) {
        Intrinsics.checkParameterIsNotNull(time, "time");
        Intrinsics.checkParameterIsNotNull(message, "message");
        this.time = time;
        this.scope = scope;
        this.message = message;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LogEntry) {
                LogEntry otherEntry = (LogEntry)other;

                // areEqual treats two null scopes as equal.
                if (Intrinsics.areEqual(time, otherEntry.time)
                        && Intrinsics.areEqual(scope, otherEntry.scope)
                        && Intrinsics.areEqual(message, otherEntry.message)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination: (time*31 + scope)*31 + message, where a null scope
        // contributes 0.
        int hash = time != null ? time.hashCode() : 0;
        int result = hash * 31;
        String value = scope;
        hash = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = message;
        return hash + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return new StringBuilder().append(
                "Log(time=").append(time).append(", scope=").append(scope).append(", message="
            ).append(
            message).append(
            ")"
        ).toString();
    }
}
