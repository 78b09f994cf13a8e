/*
 * Wraps one entity in a single-element list, so an observable of one entity can be mapped into a
 * list-typed observable. ConsumedMoviesFlow uses the shared INSTANCE for this.
 */
package app.movies.explore;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class MovieToListMapper extends Lambda<List<? extends Entity>> implements Function2<WorkContext, Entity, List<? extends Entity>> {
    public static final MovieToListMapper INSTANCE = new MovieToListMapper();

    public MovieToListMapper() {
        super(2);
    }

    @Override
    public final List<Entity> invoke(WorkContext workContext, Entity entity) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "it");
        // Each call returns a new one-element list holding exactly the given entity.
        return kotlin.collections.CollectionsKt.listOf(entity);
    }
}
