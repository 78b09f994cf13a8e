/*
 * Sets the screen type of a consumed video as a sync event whose data is a string map. The Factory
 * rebuilds an instance from a stored row of any version. adjustData passes the consumed_video and
 * screen_type entries of earlier extras through FakeUidRegistry.resolveFakeUid, and computeExtra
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

public final class SetScreenType extends SyncEvent {

    public SetScreenType(String eventUid, User user, Instant createTime, int version, Map<String, String> data,
                           FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        final Map map = (Map) previousExtras;
        // ret is the HashMap built from the earlier extras; keys other than the two below are kept
        // as they were.
        final HashMap<String, String> ret = CommonHelpers.copyMapChecked(map, "previousExtras", map);
        // consumed_video is required and is read through CommonHelpers.getNonNull with no null
        // test; the two keys are independent, so the order of these puts does not change the
        // result.
        ret.put(EXTRA_CONSUMED_VIDEO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_CONSUMED_VIDEO, "ret[EXTRA_CONSUMED_VIDEO]!!")));
        // screen_type is optional. A null from ret.get, for a missing key or a null value, is
        // stored back as null, so the key is always present afterwards; for example,
        // {consumed_video=x} comes back with screen_type=null.
        ret.put(EXTRA_SCREEN_TYPE, ret.get(EXTRA_SCREEN_TYPE) == null ? null
                : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_SCREEN_TYPE, "ret[EXTRA_SCREEN_TYPE]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws the exception from CommonHelpers.illegalStateFor, so this event never supplies an
        // extra.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * Passed to the superclass and to the Factory so that stored rows map back to this class.
     */
    private static final String EVENT_CODE = "consumed/video/set_screen_type";
    private static final String EXTRA_SCREEN_TYPE = "screen_type";
    private static final String EXTRA_CONSUMED_VIDEO = "consumed_video";

    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // Rows are not checked for version; each stored version reaches the constructor
            // unchanged.
            @SuppressWarnings({"ConstantConditions", "unchecked"}) final Map<String, String> extras = (Map<String, String>) eventRow.parseExtras();
            return new SetScreenType(eventRow.eventUid, eventRow.user, eventRow.createTime,
                    eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities, null);
        }
    }
}
