/*
 * Defines the synced event of type consumed/video/set_source_type_physical for a consumed video,
 * which carries its data as a string map of extras. The nested Factory rebuilds the event from a
 * stored EventDatabase row. It accepts only version 1 rows whose extras parse to a non-null value.
 * adjustData maps the required consumed_video extra through FakeUidRegistry.resolveFakeUid, and
 * does the same for the optional physical_media extra. computeExtra has no working path and always
 * throws.
 */
package app.consumed.settings;

import com.syvorix.android.femaentities.entities.User;

import app.util.CommonHelpers;
import app.core.EventDatabase;
import app.sync.EventBuilder;
import app.sync.FakeUidsInfo;
import app.sync.SyncEvent;
import app.entity.FakeUidRegistry;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

/**
 * Sets the source of a Consumed Video to Physical.
 */
public final class SetSourceTypePhysical extends SyncEvent {

    public SetSourceTypePhysical(String eventUid, User user, org.threeten.bp.Instant createTime, int version, Map<String, String> extras, FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, "consumed/video/set_source_type_physical", createTime, version, extras, fakeUids, editedEntities);
    }

    /**
     * Registers under the same type string that the event constructor passes to SyncEvent, so the
     * two literals must change together.
     */
    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {
        public Factory() {
            super("consumed/video/set_source_type_physical");
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            Intrinsics.checkNotNullParameter(eventRow, "eventRow");
            // Only version 1 is understood. A row with version 2 fails here with the message
            // "Unsupported Add with version 2".
            if (eventRow.version != 1) {
                throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
            Object extras = eventRow.parseExtras();
            // A null extras value stops here with an exception, before the unchecked cast to
            // Map<String, String> below.
            Intrinsics.checkNotNull(extras);
            return new SetSourceTypePhysical(
                    eventRow.eventUid,
                    eventRow.user,
                    eventRow.createTime,
                    eventRow.version,
                    (Map<String, String>) extras,
                    eventRow.parseFakeUids(),
                    eventRow.editedEntities,
                    null
            );
        }
    }


    // Extras

    private static final String EXTRA_CONSUMED_VIDEO = "consumed_video";
    /**
     * Extra keys. consumed_video is required, and physical_media may be absent or null.
     */
    private static final String EXTRA_PHYSICAL_MEDIA = "physical_media";

    @Override
    public Object adjustData(Object previousExtras) {
        Map extras = (Map) previousExtras;
        final var ret = CommonHelpers.copyMap(extras, "previousExtras", extras);
        // The consumed_video value is read through CommonHelpers.getNotNull, and its
        // resolveFakeUid result is written back under the same key.
        ret.put(EXTRA_CONSUMED_VIDEO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNotNull(ret, EXTRA_CONSUMED_VIDEO, "ret[EXTRA_CONSUMED_VIDEO]!!")));
        // An absent or null physical_media is stored as null. A value such as "abc" is replaced by
        // resolveFakeUid("abc").
        ret.put(EXTRA_PHYSICAL_MEDIA, ret.get(EXTRA_PHYSICAL_MEDIA) == null ? null : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNotNull(ret, EXTRA_PHYSICAL_MEDIA, "ret[EXTRA_PHYSICAL_MEDIA]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Always throws the exception that illegalStateFor builds from all three arguments, so
        // this event gives no computed extras.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

}
