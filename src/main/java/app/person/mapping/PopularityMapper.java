/*
 * Derives a popularity observable from one subject-to-entries group so the groups can be ranked by
 * popularity. It reads the user from the combiner that builds the groups, and it is used as the
 * key for the descending sort in that combiner.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.entity.Entity;
import app.entity.accessor.PopularityProvider;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Map;

public final class PopularityMapper extends Lambda<Observable<? extends Double>>
        implements Function1<
            Map.Entry<
                    ? extends Entity,
                    ? extends List<? extends WorkEntry<?>>>,
                        Observable<? extends Double>
                    >
{
    /**
     * The combiner supplies the user that popularity is computed for.
     */
    public final WorkGroupCombiner builder;

    public PopularityMapper(WorkGroupCombiner builder) {
        super(1);
        this.builder = builder;
    }

    @NotNull
    public final Observable<Double> invoke(Map.Entry<? extends Entity, ? extends List<? extends WorkEntry<?>>> entry) {
        // Only the group's key, the subject entity, is read. Its list of entries does not affect
        // the result.
        Entity key = (Entity)entry.getKey();
        // A subject that cannot report popularity is treated like a missing one.
        if (!(key instanceof PopularityProvider))
            key = null;
        PopularityProvider it = (PopularityProvider)key;
        Observable<Double> popularity;
        if (it != null) {
              // Popularity depends on the user, so the same subject can rank differently for
              // different users.
              popularity = it.getPopularity(this.builder.user);
        } else {
            popularity = null;
        }

        // For subjects that are not providers, null is passed on, and orDefaultFlow decides the
        // value they sort with.
        return FlowOpsKt.orDefaultFlow(popularity);
    }
}
