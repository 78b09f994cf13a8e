/*
 * Defines the synced event of type consumed/video/set_source_type_physical_media, which links a
 * physical media value to a consumed video's physical source info. The nested Factory turns a
 * stored EventDatabase row into this event. It rejects any version other than 1 and any null
 * parsed extras. adjustData maps the required consumed_video_source_physical_info extra through
 * FakeUidRegistry.resolveFakeUid, and also the video_physical_media extra when it is set.
 * computeExtra always throws.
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
 * Sets the physical media of the physical source info of a Consumed Video.
 */
public final class SetSourceTypePhysicalMedia extends SyncEvent {

    public SetSourceTypePhysicalMedia(String eventUid, User user, org.threeten.bp.Instant createTime, int version, Map<String, String> extras, FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, "consumed/video/set_source_type_physical_media", createTime, version, extras, fakeUids, editedEntities);
    }

    /**
     * Its type string matches the literal in the event constructor, and keeping the two equal ties
     * stored rows to this factory.
     */
    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {
        public Factory() {
            super("consumed/video/set_source_type_physical_media");
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            Intrinsics.checkNotNullParameter(eventRow, "eventRow");
            // A row with any version but 1, for example 3, throws "Unsupported Add with version 3"
            // instead of being rebuilt.
            if (eventRow.version != 1) {
                throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
            Object extras = eventRow.parseExtras();
            // Ensures the unchecked cast below never receives null.
            Intrinsics.checkNotNull(extras);
            return new SetSourceTypePhysicalMedia(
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

    private static final String EXTRA_CONSUMED_VIDEO_SOURCE_PHYSICAL_INFO = "consumed_video_source_physical_info";
    /**
     * The keys differ from SetSourceTypePhysical: the subject key is
     * consumed_video_source_physical_info and the media key is video_physical_media.
     */
    private static final String EXTRA_PHYSICAL_MEDIA = "video_physical_media";

    @Override
    public Object adjustData(Object previousExtras) {
        Map extras = (Map) previousExtras;
        final var ret = CommonHelpers.copyMap(extras, "previousExtras", extras);
        // The source info value is required, and its key's value is replaced by the resolveFakeUid
        // result.
        ret.put(EXTRA_CONSUMED_VIDEO_SOURCE_PHYSICAL_INFO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNotNull(ret, EXTRA_CONSUMED_VIDEO_SOURCE_PHYSICAL_INFO, "ret[EXTRA_CONSUMED_VIDEO_SOURCE_PHYSICAL_INFO]!!")));
        // video_physical_media is optional. A null or missing value stays null, and any other
        // string goes through resolveFakeUid.
        ret.put(EXTRA_PHYSICAL_MEDIA, ret.get(EXTRA_PHYSICAL_MEDIA) == null ? null : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNotNull(ret, EXTRA_PHYSICAL_MEDIA, "ret[EXTRA_PHYSICAL_MEDIA]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Unconditionally throws the illegalStateFor exception, which carries the fake uids, group
        // name and extra.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

}
