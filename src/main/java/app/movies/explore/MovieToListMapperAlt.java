package app.movies.explore;

import app.data.async.WorkContext;
import app.entity.Entity;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

import java.util.List;

/**
 * Same as MovieToListMapper: wraps one entity as a list. AggregationMoviesFlow uses it.
 */
public final class MovieToListMapperAlt extends Lambda implements Function2<WorkContext, Entity, List<? extends Entity>> {
    public static final MovieToListMapperAlt INSTANCE = new MovieToListMapperAlt();

    public MovieToListMapperAlt() {
        super(2);
    }

    @Override
    public final List<Entity> invoke(WorkContext workContext, Entity entity) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(entity, "it");
        return k3.h.e.g.B(entity);
    }
}
