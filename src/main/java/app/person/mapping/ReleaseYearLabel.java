/*
 * Builds a year label for an entity from an optional temporal value. It prefers the temporal's
 * local year string and otherwise falls back to a placeholder derived from the entity's release
 * date for the given user.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.entity.accessor.ReleaseDateProvider;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ReleaseYearLabel extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Temporal, Observable<? extends String>> {
    /**
     * This entity must implement ReleaseDateProvider whenever the fallback path runs.
     */
    public final Entity entity;
    public final User user;

    public ReleaseYearLabel(Entity entity, User user) {
        super(2);
        this.entity = entity;
        this.user = user;
    }

    @NotNull
    @Override
    public Observable<String> invoke(WorkContext $receiver, Temporal temporal) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // Both a null temporal and a null year-string observable leave res null and lead to the
        // fallback.
        Observable res = temporal == null ? null : temporal.toLocalYearString();
        // The cast fails for an entity that is not a release-date provider. The date then becomes
        // "-" when it is present and "?" when it is absent.
        return res != null ? res : ((ReleaseDateProvider) this.entity).getReleaseDateForOrdering(this.user).mapSafe(YearPlaceholder.INSTANCE);
    }
}
