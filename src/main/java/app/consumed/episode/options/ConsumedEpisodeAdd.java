/*
 * Records that a user added an episode to their consumed list. It is a versioned local sync event:
 * `ConsumedEpisodeAddFactory` rebuilds it from a stored event row, and `adjustData` rewrites its
 * three uid extras through `FakeUidRegistry`. `execute` then writes every field of the
 * consumed-episode entity from those extras, all under one edit timestamp. The type string
 * "consumed/video/episode/add" is passed both to the event's super constructor and to the
 * factory's, so the two stay paired.
 */
package app.consumed.episode.options;

import com.syvorix.android.femaentities.entities.AccountDataProvider;
import com.syvorix.android.femaentities.entities.ConsumedEpisode;
import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions;
import com.syvorix.android.femaentities.entities.EpisodeValsaRex;
import com.syvorix.android.femaentities.entities.ShowEpisode;
import com.syvorix.android.femaentities.entities.User;

import app.util.CommonHelpers;
import app.core.EventDatabase;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.entity.FakeUidRegistry;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.threeten.bp.Instant;

public final class ConsumedEpisodeAdd extends LocalEvent {
    public ConsumedEpisodeAdd(String eventUid,
                               User user, Instant creationDate, int version,
                               Map /* <String, String> */ data,
                               FakeUidsInfo fakeUids, Set editedEntities,
                               DefaultConstructorMarker marker) {
        super(eventUid, user, "consumed/video/episode/add", creationDate, version, data, fakeUids, editedEntities);
    }

    /**
     * Builds a fresh map with exactly the keys "episode", "watch_session" and
     * "default_episode_consumed_options", each value passed through `resolveFakeUid`; other keys
     * in the previous extras are dropped. `MapsKt.getValue` throws `NoSuchElementException` if any
     * of the three keys is absent.
     */
    @Override
    public Object adjustData(Object previousExtras) {
        Map rawData = (Map) previousExtras;
        return MapsKt.mapOf(
                new Pair<>("episode",
                        FakeUidRegistry.resolveFakeUid((String) MapsKt.getValue(rawData,
                                "episode"))),
                new Pair<>("watch_session",
                        FakeUidRegistry.resolveFakeUid((String) MapsKt.getValue(
                                rawData, "watch_session"))),
                new Pair<>("default_episode_consumed_options",
                        FakeUidRegistry.resolveFakeUid((String) MapsKt.getValue(rawData, "default_episode_consumed_options")))
        );
    }

    // Execution

    @Override
    public void execute() {
        // One timestamp is captured so every `setValue` below records the same edit time.
        long editTime = System.currentTimeMillis();
        ConsumedEpisode consumedEpisode = ConsumedEpisode.getInstance(
                SyncEvent.resolveGroupWithDefaults(this, "consumed_episode", null, 2, null));
        ShowEpisode episode = ShowEpisode.Companion.getInstance(
                (String) MapsKt.getValue((Map) data, "episode"));
        EpisodeValsaRex valsaRex = EpisodeValsaRex.Companion.getInstance(
                (String) MapsKt.getValue((Map) data, "watch_session"));
        ConsumedEpisodeOptions options = ConsumedEpisodeOptions.getInstance(
                (String) MapsKt.getValue((Map) data, "default_episode_consumed_options"));

        // `when` is cleared to null while `addTime` takes the current instant, which is read
        // separately from `editTime`.
        consumedEpisode.when(user).setValue(null, editTime, true);
        consumedEpisode.addTime(user).setValue(Instant.now(), editTime, true);
        consumedEpisode.consumedEpisodeOptions(user).setValue(options, editTime, true);
        // A new event starts with no eaten food.
        consumedEpisode.eatenFood(user).setValue(new HashSet<>(), editTime, true);
        consumedEpisode.valsaRex(user).setValue(valsaRex, editTime, true);
        // The provider is always the static USER account provider for events built here.
        consumedEpisode.provider(user).setValue(AccountDataProvider.StaticAccountDataProvider.USER.getEntity(), editTime,
                true);
        consumedEpisode.entity(user).setValue(episode, editTime, true);
        consumedEpisode.user(user).setValue(user, editTime, true);
    }

    // Factory

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    public static final class ConsumedEpisodeAddFactory extends
            EventBuilder<Map<String, ? extends String>> {
        public ConsumedEpisodeAddFactory() {
            super("consumed/video/episode/add");
        }

        /**
         * Only version 1 rows are understood. Any other version throws `IllegalStateException`,
         * e.g. version 2 gives "Unsupported Add with version 2".
         */
        @Override
        public SyncEvent createEvent(EventDatabase.EventRow row) {
            switch (row.version) {
                case 1:
                    return new ConsumedEpisodeAdd(row.eventUid, row.user, row.createTime
                            , row.version, (Map) row.parseExtras(), row.parseFakeUids(),
                            row.editedEntities, null);
                default:
                    throw new IllegalStateException(
                            CommonHelpers.newBuilderWith("Unsupported Add with version ").append(row.version)
                                                                           .toString());
            }
        }
    }
}
