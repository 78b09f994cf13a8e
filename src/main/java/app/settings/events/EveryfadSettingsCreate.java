/*
 * Defines a local event of type everyfadSettings/create, which builds an EveryfadSettings entity
 * for the event's user when it is executed. execute resolves the everyfad_settings group into a
 * settings instance, then writes default values and the user link in both directions. All of these
 * writes share one timestamp. The nested Factory rebuilds the event from a stored version 1
 * EventDatabase row with non-null extras. adjustData hands the extras back after a null check, and
 * computeExtra always throws.
 */
package app.settings.events;

import com.syvorix.android.femaentities.entities.EveryfadSettings;
import com.syvorix.android.femaentities.entities.User;

import app.util.CommonHelpers;
import app.core.EventDatabase;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/**
 * Creates the settings of a User and links them to it.
 */
public final class EveryfadSettingsCreate extends LocalEvent {

    public EveryfadSettingsCreate(String eventUid, User user, org.threeten.bp.Instant createTime, int version, Map<Object, ? extends Object> extras, FakeUidsInfo fakeUids, Set<String> editedEntities) {
        super(eventUid, user, "everyfadSettings/create", createTime, version, extras, fakeUids, editedEntities);
    }

    @Override
    public void execute() {
        // A single timestamp is taken once, so all five writes below carry the same update time.
        final long updateTimestamp = System.currentTimeMillis();
        // The settings instance is obtained for the uid that resolveGroup returns for the
        // everyfad_settings group.
        final EveryfadSettings everyfadSettings = EveryfadSettings.Companion.getInstance(resolveGroup("everyfad_settings", null));
        everyfadSettings.user(user).set(user, updateTimestamp, true);
        // The movie watch history display options and next-to-watch sorting start as null. Divide
        // aired starts as true.
        everyfadSettings.movieWatchHistoryEntitiesDisplayOptions(user).set(null, updateTimestamp, true);
        everyfadSettings.showNextToWatchSortingType(user).set(null, updateTimestamp, true);
        everyfadSettings.showNextToWatchDivideAired(user).set(true, updateTimestamp, true);
        // Links the user back to the new settings, which completes the two-way link begun by the
        // user(user) write above.
        user.everyfadSettings(user).set(everyfadSettings, updateTimestamp, true);
    }

    /**
     * Its type string matches the constructor's literal, everyfadSettings/create.
     */
    public static final class Factory extends EventBuilder<Map<Object, ? extends Object>> {
        public Factory() {
            super("everyfadSettings/create");
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            Intrinsics.checkNotNullParameter(eventRow, "eventRow");
            // Only version 1 is accepted. Any other version throws IllegalStateException naming
            // that version.
            if (eventRow.version != 1) {
                throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
            Object extras = eventRow.parseExtras();
            // Null extras throw here, before the unchecked cast.
            Intrinsics.checkNotNull(extras);
            return new EveryfadSettingsCreate(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    (Map<Object, ? extends Object>) extras,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities
            );
        }
    }

    @Override
    public Object adjustData(Object previousExtras) {
        Map extras = (Map) previousExtras;
        // Checks only that the extras are not null, then returns the same map without changes.
        Intrinsics.checkNotNullParameter(extras, "previousExtras");
        return extras;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Always throws, built by CommonHelpers.illegalStateFor from the fake uids, group name and
        // extra.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }
}
