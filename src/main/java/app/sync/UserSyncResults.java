/*
 * Holds the outcome of a sync per user, plus the record types that describe one user's result.
 * `SyncOutcome` has two forms: `SuccessOutcome`, which carries the downloaded entity builders and
 * no message, and `FailedOutcome`, which takes its message from the exception. Any record can be
 * serialised by `toExtras` into a JSON map of uid, success flag, download time and message.
 */
package app.sync;

import com.syvorix.android.femaentities.entities.User;

import app.json.JsonSerializer;
import app.entity.EntityBuilder;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class UserSyncResults {
    public final HashMap<User, SyncOutcome> userResults = new HashMap<>();
    public final HashSet<User> knownUsers = new HashSet<>();
    /**
     * A read-only view over `userResults`, so later puts into `userResults` show through it.
     */
    public final Map<User, SyncOutcome> unmodifiableResults = Collections.unmodifiableMap(userResults);

    public UserSyncResults(DefaultConstructorMarker marker) {
        Collections.unmodifiableSet(knownUsers);
    }

    public static class SyncRecord {
        public final User user;
        public final boolean success;
        public final Instant downloadDate;
        public final String message;

        public SyncRecord(User user, boolean success, Instant downloadDate, String message) {
            this.user = user;
            this.success = success;
            this.downloadDate = downloadDate;
            this.message = message;
        }

        /**
         * The download date is stored as epoch milliseconds; e.g. an `Instant` at one second past
         * the epoch becomes 1000. The message is null for successes.
         */
        public final String toExtras() {
            Map<String, Object> extras = MapsKt.mapOf(
                    new Pair<>("user_uid", user.getUid()),
                    new Pair<>("is_successful", success),
                    new Pair<>("download_date", downloadDate.toEpochMilli()),
                    new Pair<>("message", message));
            return JsonSerializer.serializeMap(extras, false, null, 3);
        }
    }

    public abstract static class SyncOutcome extends SyncRecord {
        public SyncOutcome(User user, boolean success, Instant downloadDate, String message,
                DefaultConstructorMarker marker) {
            super(user, success, downloadDate, message);
        }

        public static final class SuccessOutcome extends SyncOutcome {
            public final Map<String, EntityBuilder<?>> entities;

            /**
             * Success outcomes always have success true and a null message.
             */
            public SuccessOutcome(User user, Map<String, ? extends EntityBuilder<?>> entitiesMap, Instant downloadDate) {
                super(user, true, downloadDate, null, null);
                this.entities = (Map<String, EntityBuilder<?>>) entitiesMap;
            }
        }

        public static final class FailedOutcome extends SyncOutcome {
            public FailedOutcome(User user, Exception e, Instant downloadDate) {
                // The message is whatever `e.getMessage()` returns, which may be null; `e` itself
                // must be non-null.
                super(user, false, downloadDate, e.getMessage(), null);
            }
        }
    }
}
