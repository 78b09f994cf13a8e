package app.movies.explore;

import app.data.async.WorkContext;
import app.entity.Entity;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

import java.util.List;

/**
 * Wraps a single entity as a list, for flows that expect a list of entities per item.
 */
public final class MovieToListMapper extends Lambda implements Function2<WorkContext, Entity, List<? extends Entity>> {
    public static final MovieToListMapper INSTANCE = new MovieToListMapper();

    public MovieToListMapper() {
        super(2);
    }

    @Override
    public final List<Entity> invoke(WorkContext workContext, Entity entity) {
        Intrinsics.e(workContext, "$receiver");
        Intrinsics.e(entity, "it");
        return k3.h.e.g.B(entity);
    }
}
