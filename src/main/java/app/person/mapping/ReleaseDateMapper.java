/*
 * Derives a release-date observable from one subject-to-entries group, used as the key that orders
 * all groups. It reads the user from the building combiner and depends only on the group's key,
 * not on its entries.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.accessor.ReleaseDateProvider;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public final class ReleaseDateMapper extends Lambda<Observable<? extends org.threeten.bp.Instant>>
        implements Function1<
            Map.Entry<
                    ? extends Entity,
                    ? extends List<? extends WorkEntry<?>>
                >,
                    Observable<? extends org.threeten.bp.Instant>
>           {
    /**
     * The combiner supplies the user that the ordering date is computed for.
     */
    public final WorkGroupCombiner builder;

    public ReleaseDateMapper(WorkGroupCombiner builder) {
        super(1);
        this.builder = builder;
    }

    @NotNull
    public final Observable<org.threeten.bp.Instant> invoke(Map.Entry<? extends Entity, ? extends List<? extends WorkEntry<?>>> entry) {
        // Only the subject entity matters here. The entry list that goes with it is ignored.
        Entity key = (Entity)entry.getKey();
        // Subjects without release dates are treated the same as missing ones.
        if (!(key instanceof ReleaseDateProvider))
            key = null;
        ReleaseDateProvider it = (ReleaseDateProvider)key;
        Observable<org.threeten.bp.Instant> releaseDate;
        if (it != null) {
            // The date used for ordering is specific to the user, so ordering can vary between
            // users.
            releaseDate = it.getReleaseDateForOrdering(this.builder.user);
        } else {
            releaseDate = null;
        }

        // Non-provider subjects reach orDefaultFlow as null, and that helper chooses their sort
        // value.
        return FlowOpsKt.orDefaultFlow(releaseDate);
    }
}
