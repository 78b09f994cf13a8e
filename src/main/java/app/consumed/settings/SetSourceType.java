/*
 * Sets the source type of a consumed video as a sync event whose data is a string map. The Factory
 * accepts only version-1 event rows. adjustData passes the consumed_video and source_type entries
 * of earlier extras through FakeUidRegistry.resolveFakeUid, and computeExtra throws for every
 * input.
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

public final class SetSourceType extends SyncEvent {

    public SetSourceType(String eventUid, User user, Instant createTime, int version, Map<String, String> data,
                           FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        final Map map = (Map) previousExtras;
        // ret is the HashMap built from the earlier extras; entries other than the two below are
        // returned untouched.
        final HashMap<String, String> ret = CommonHelpers.copyMapChecked(map, "previousExtras", map);

        // consumed_video is required and is read through CommonHelpers.getNonNull with no null
        // test before it.
        ret.put(EXTRA_CONSUMED_VIDEO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_CONSUMED_VIDEO, "ret[EXTRA_CONSUMED_VIDEO]!!")));
        // source_type is optional. When ret.get gives null, whether the key is absent or maps to
        // null, null is put back, so the key always exists afterwards; for example,
        // {consumed_video=x} comes back with source_type=null.
        ret.put(EXTRA_SOURCE_TYPE, ret.get(EXTRA_SOURCE_TYPE) == null ? null : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_SOURCE_TYPE, "ret[EXTRA_SOURCE_TYPE]!!")));

        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws the exception built by CommonHelpers.illegalStateFor, so no extra is ever
        // computed for a group.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * Shared by the constructor and the Factory, so rows with this code are rebuilt as this class.
     */
    private static final String EVENT_CODE = "consumed/video/set_source_type";
    private static final String EXTRA_SOURCE_TYPE = "source_type";
    private static final String EXTRA_CONSUMED_VIDEO = "consumed_video";

    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // Only version 1 is decoded; any other version, such as 2, throws
            // IllegalStateException with the row's version in the message.
            switch (eventRow.version){
                case 1:
                    @SuppressWarnings({"ConstantConditions", "unchecked"}) final Map<String, String> extras = (Map<String, String>) eventRow.parseExtras();
                    return new SetSourceType(eventRow.eventUid, eventRow.user, eventRow.createTime,
                            eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities, null);
                default:
                    throw new IllegalStateException("Unsupported Add with version " + eventRow.version);
            }
        }
    }
}
