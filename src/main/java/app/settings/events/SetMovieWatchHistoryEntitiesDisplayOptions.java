/*
 * Defines the subject event of type
 * everyfadSettings/set_movie_watch_history_entities_display_options, whose subject lives in the
 * everyfad_settings group. One constructor builds a new event at version 1 from a settings entity
 * plus a filter, sorter, view style and display options. The other rebuilds it from a stored row's
 * subject data map. loadSubject turns a uid into an EveryfadSettings instance. applyEntities then
 * writes the display options into that instance's movie watch history setting. The nested Factory
 * accepts only version 1 rows with non-null extras.
 */
package app.settings.events;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.EveryfadSettings;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.core.EventDatabase;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.SyncEvent;
import app.sync.aggregation.SubjectEvent;
import app.entity.Entity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class SetMovieWatchHistoryEntitiesDisplayOptions extends SubjectEvent {

    /**
     * Creates a new event with the version fixed at 1, and SubjectEvent receives the filter,
     * sorter, view style and display options.
     */
    public SetMovieWatchHistoryEntitiesDisplayOptions(User user, org.threeten.bp.Instant createTime, EveryfadSettings settings, Filter2 filter, Sorter2 sorter, ViewStyle viewStyle, EntitiesDisplayOptions entitiesDisplayOptions, DefaultConstructorMarker marker) {
        super(user, "everyfadSettings/set_movie_watch_history_entities_display_options", "everyfad_settings", createTime, 1, settings, filter, sorter, viewStyle, entitiesDisplayOptions);
    }

    /**
     * Rebuilds the event from a stored row. The subject data map takes the place of the separate
     * filter, sorter and style arguments.
     */
    public SetMovieWatchHistoryEntitiesDisplayOptions(String eventUid, User user, org.threeten.bp.Instant createTime, int version, Map<String, Object> subjectDataMap, FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, "everyfadSettings/set_movie_watch_history_entities_display_options", "everyfad_settings", createTime, version, subjectDataMap, fakeUids, editedEntities);
    }

    @Override
    public Entity loadSubject(String uid) {
        // Every uid is resolved through EveryfadSettings.Companion.getInstance, so subjects of
        // this event are always settings instances.
        return EveryfadSettings.Companion.getInstance(uid);
    }

    @Override
    public void applyEntities(Entity subject, EntitiesDisplayOptions entitiesDisplayOptions, long timestamp) {
        // The cast holds when the subject comes from loadSubject above. Any other Entity type
        // would throw ClassCastException.
        EveryfadSettings settings = (EveryfadSettings) subject;
        // Only the display options are written, under the given timestamp and tied to the event's
        // user.
        settings.movieWatchHistoryEntitiesDisplayOptions(user).set(entitiesDisplayOptions, timestamp, true);
    }

    /**
     * Uses the same type string as both constructors.
     */
    public static final class Factory extends EventBuilder<Map<String, ? extends Object>> {
        public Factory() {
            super("everyfadSettings/set_movie_watch_history_entities_display_options");
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            Intrinsics.checkNotNullParameter(eventRow, "eventRow");
            if (eventRow.version != 1) {
                // Only version 1 is accepted. This message names the event class instead of "Add".
                throw new IllegalStateException("Unsupported SetMovieWatchHistoryEntitiesDisplayOptions with version " + eventRow.version);
            }
            Object extras = eventRow.parseExtras();
            // Null extras throw here, so the cast to Map<String, Object> always receives a value.
            Intrinsics.checkNotNull(extras);
            return new SetMovieWatchHistoryEntitiesDisplayOptions(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    (Map<String, Object>) extras,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities,
                    null
            );
        }
    }
}
