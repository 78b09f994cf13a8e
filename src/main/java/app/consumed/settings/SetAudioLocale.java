/*
 * Sets the audio locale of a consumed video as a sync event carrying a string map. The Factory
 * rebuilds an instance from any stored row. adjustData passes the audio_locale and consumed_video
 * entries of earlier extras through FakeUidRegistry.resolveFakeUid, and computeExtra throws for
 * every input.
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

public final class SetAudioLocale extends SyncEvent {

    public SetAudioLocale(String eventUid, User user, Instant createTime, int version, Map<String, String> data,
                          FakeUidsInfo fakeUids, Set<String> editedEntities, DefaultConstructorMarker marker) {
        super(eventUid, user, EVENT_CODE, createTime, version, data, fakeUids, editedEntities);
    }

    @Override
    public Object adjustData(Object previousExtras) {
        final Map map = (Map) previousExtras;
        // ret is the HashMap built from the earlier extras; keys other than the two below are
        // returned untouched.
        final HashMap<String, String> ret = CommonHelpers.copyMapChecked(map, "previousExtras", map);
        // audio_locale is optional. When ret.get gives null, whether the key is absent or maps to
        // null, the entry is put back as null, so the key is always present afterwards; for
        // example, {consumed_video=x} comes back with audio_locale=null added.
        ret.put(EXTRA_AUDIO_LOCALE, ret.get(EXTRA_AUDIO_LOCALE) == null ? null : FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_AUDIO_LOCALE, "ret[EXTRA_AUDIO_LOCALE]!!")));
        // consumed_video is required and goes through CommonHelpers.getNonNull without a prior
        // null test.
        ret.put(EXTRA_CONSUMED_VIDEO, FakeUidRegistry.resolveFakeUid((String) CommonHelpers.getNonNull(ret, EXTRA_CONSUMED_VIDEO, "ret[EXTRA_CONSUMED_VIDEO]!!")));
        return ret;
    }

    @Override
    public Object computeExtra(FakeUidsInfo fakeUids, String groupName, Object extra) {
        // Throws the exception built by CommonHelpers.illegalStateFor, so this event never returns
        // an extra.
        throw CommonHelpers.illegalStateFor(fakeUids, "fakeUids", groupName, "groupName", extra, "extra");
    }

    /**
     * Shared by the constructor and the Factory so stored rows map back to this class.
     */
    private static final String EVENT_CODE = "consumed/video/set_audio_locale";
    private static final String EXTRA_AUDIO_LOCALE = "audio_locale";
    private static final String EXTRA_CONSUMED_VIDEO = "consumed_video";

    public static final class Factory extends EventBuilder<Map<String, ? extends String>> {

        public Factory() {
            super(EVENT_CODE);
        }

        @Override
        public SyncEvent createEvent(EventDatabase.EventRow eventRow) {
            // No version is checked here; whatever version the row holds is passed on to the
            // constructor unchanged.
            @SuppressWarnings({"ConstantConditions", "unchecked"}) final Map<String, String> extras = (Map<String, String>) eventRow.parseExtras();
            return new SetAudioLocale(eventRow.eventUid, eventRow.user, eventRow.createTime,
                    eventRow.version, extras, eventRow.parseFakeUids(), eventRow.editedEntities, null);
        }
    }

}
