/*
 * Sets which version of a movie a consumed movie refers to, as a sync event whose data is a string
 * map. The Factory rebuilds an instance from any stored row. adjustData passes the movie_version
 * and consumed_movie entries of earlier extras through FakeUidRegistry.resolveFakeUid, and
 * computeExtra throws for every input.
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

public final class SetMovieVersion extends SyncEvent {

    public SetMovieVersion(String eventUid, User user, Instant createTime, int version, Map<String, String> data,
                           FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        final Map map = (Map) previousExtras;
        // ret is the HashMap built from the earlier extras; keys other than the two below are left
        // untouched.
        final HashMap<String, String> ret = CommonHelpers.copyMapChecked(map, "previousExtras", map);
        // movie_version is optional. A null from ret.get, for an absent key or a null value, is
        // stored back as null, so the key is always present afterwards; for example,
        // {consumed_movie=x} comes back with movie_version=null.
        ret.put(EXTRA_MOVIE_VERSION, ret.get(EXTRA_MOVIE_VERSION) == null ? null : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_MOVIE_VERSION, "ret[EXTRA_MOVIE_VERSION]!!")));
        // This event keys its entity as consumed_movie rather than consumed_video, and that key is
        // required: it is read through CommonHelpers.getNonNull with no null test first.
        ret.put(EXTRA_CONSUMED_MOVIE, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_CONSUMED_MOVIE, "ret[EXTRA_CONSUMED_MOVIE]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws the exception from CommonHelpers.illegalStateFor, so this event never returns an
        // extra.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * Passed to the superclass and to the Factory so that stored rows and live events share one
     * code.
     */
    private static final String EVENT_CODE = "consumed/video/movie/set_movie_version";
    private static final String EXTRA_MOVIE_VERSION = "movie_version";
    private static final String EXTRA_CONSUMED_MOVIE = "consumed_movie";

    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // No version switch here; every stored version is accepted and forwarded as is.
            @SuppressWarnings({"ConstantConditions", "unchecked"}) final Map<String, String> extras = (Map<String, String>) eventRow.parseExtras();
            return new SetMovieVersion(eventRow.eventUid, eventRow.user, eventRow.createTime,
                    eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities, null);
        }
    }
}
