/*
 * Describes removing a source type from a consumed video as a sync event whose data is a string
 * map. The Factory turns a version-1 event row into an instance. adjustData rewrites the
 * consumed_video entry of earlier extras through FakeUidRegistry.resolveFakeUid, and computeExtra
 * throws for every input.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Instant;

public final class RemoveSourceType extends SyncEvent {

    public RemoveSourceType(String eventUid, User user, Instant createTime, int version, Map<String, String> data,
                            FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        final Map map = (Map) previousExtras;
        // ret is the HashMap built from the earlier extras; only its consumed_video entry is
        // rewritten here, and any other keys are returned as they came in.
        final HashMap<String, String> ret = CommonHelpers.copyMapChecked(map, "previousExtras", map);
        // consumed_video is treated as required: it is read through CommonHelpers.getNonNull with
        // no null test first.
        ret.put(EXTRA_CONSUMED_VIDEO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_CONSUMED_VIDEO, "ret[EXTRA_CONSUMED_VIDEO]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws the exception built by CommonHelpers.illegalStateFor, so no extra is ever
        // computed for this event.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * The same code is given to the superclass and to the Factory, which ties stored rows to this
     * class.
     */
    private static final String EVENT_CODE = "consumed/video/remove_source_type";
    private static final String EXTRA_CONSUMED_VIDEO = "consumed_video";

    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // Rows of version 1 are the only ones rebuilt; any other version, such as 0 or 2,
            // throws IllegalStateException.
            switch (eventRow.version) {
                case 1:
                    @SuppressWarnings({"ConstantConditions", "unchecked"}) final Map<String, String> extras = (Map<String, String>) eventRow.parseExtras();
                    return new RemoveSourceType(eventRow.eventUid, eventRow.user, eventRow.createTime,
                            eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities, null);
                default:
                    throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
        }
    }
}
