/*
 * Wraps one entity in a single-element list. AggregationMoviesFlow maps an aggregation's entity
 * through the shared INSTANCE to get a list-typed observable.
 */
package app.movies.explore;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MovieToListMapperAlt extends Lambda<List<? extends Entity>> implements Function2<WorkContext, Entity, List<? extends Entity>> {
    public static final MovieToListMapperAlt INSTANCE = new MovieToListMapperAlt();

    public MovieToListMapperAlt() {
        super(2);
    }

    @Override
    public final List<Entity> invoke(WorkContext workContext, Entity entity) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "it");
        // The result holds exactly the entity passed in, nothing more.
        return kotlin.collections.CollectionsKt.listOf(entity);
    }
}
