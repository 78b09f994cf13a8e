/*
 * Display-options syncer for the user's settings entity. It reads the movie-watch-history display
 * options from the settings and saves changes as events. The subject observable comes from the
 * user's settings lookup in the constructor. When apply gets no settings entity, it first creates
 * one through a saved create event, then records the options against that new entity.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.EntitiesDisplayOptions;
import com.syvorix.android.femaentities.entities.EveryfadSettings;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.ViewStyle;

import app.data.async.Observable;
import app.entity.Entity;
import app.filter.Filter2;
import app.filter.rating.Sorter2;
import app.settings.events.EveryfadSettingsCreate;
import app.settings.events.SetMovieWatchHistoryEntitiesDisplayOptions;
import app.sync.FakeUidsInfo;
import app.sync.LocalEvent;
import app.sync.SyncEvent;
import app.util.CommonHelpers;
import app.util.SetUtils;
import org.threeten.bp.Instant;

import java.util.LinkedHashSet;

public final class SettingsDisplayInfo extends DisplayOptionsSyncer {
    @Override
    public Observable getDisplayOptions(Entity subject) {
        // The cast throws ClassCastException for any other entity type, and the check after it
        // rejects a null subject.
        EveryfadSettings settings = (EveryfadSettings) subject;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "subject");
        return settings.movieWatchHistoryEntitiesDisplayOptions(infoHolder.user);
    }

    @Override
    public void apply(User user, Entity entity, Filter2 filter, Sorter2 sorter, ViewStyle viewStyle, EntitiesDisplayOptions entitiesDisplayOptions) {
        EveryfadSettings everyfadSettings = (EveryfadSettings) entity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        // Creating the missing settings needs a new event id, a fake uid in the settings group,
        // and a uid set holding the user's latest uid plus that fake uid.
        if (everyfadSettings == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
            Instant now = Instant.now();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now, "Instant.now()");
            String generateUUID = CommonHelpers.generateUUID();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(generateUUID, "EntityUtils.generateUUID()");
            FakeUidsInfo newFakeInfo = new FakeUidsInfo();
            // The group has to exist before addFakeUid and getGroup use it.
            newFakeInfo.addGroup("everyfad_settings");
            String fakeId = CommonHelpers.generateFakeId();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fakeId, "EntityUtils.generateFakeId()");
            newFakeInfo.addFakeUid("everyfad_settings", fakeId, null);
            LinkedHashSet uids = SetUtils.set(user.getLatestUid(), newFakeInfo.getGroup("everyfad_settings").getFakeUid(null));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uids, "SetUtils.set(user.latest\u2026D_SETTINGS).getFakeUid())");
            LocalEvent everyfadSettingsCreate = new EveryfadSettingsCreate(generateUUID, user, now, 1, kotlin.collections.MapsKt.emptyMap(), newFakeInfo, uids);
            // The create event, built with an empty map, is saved before the settings entity is
            // resolved from it.
            everyfadSettingsCreate.save();
            // The new settings entity is looked up from the create event's settings group, so the
            // options event below targets it.
            everyfadSettings = EveryfadSettings.Companion.getInstance(SyncEvent.resolveGroupWithDefaults(everyfadSettingsCreate, "everyfad_settings", null, 2, null));
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "user");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(everyfadSettings, "everyfadSettings");
        Instant now2 = Instant.now();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now2, "Instant.now()");
        // The options event is stamped with the current instant and saved against either the
        // existing settings or the newly created ones.
        new SetMovieWatchHistoryEntitiesDisplayOptions(user, now2, everyfadSettings, filter, sorter, viewStyle, entitiesDisplayOptions, null).save();
    }

    public SettingsDisplayInfo(DisplayInfoHolder<?> displayInfoHolder) {
        super(displayInfoHolder.user.everyfadSettings(displayInfoHolder.user), displayInfoHolder);
    }
}
