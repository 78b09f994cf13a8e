/*
 * Predicate that accepts an entity when it implements PopularityProvider; PopularitySorter uses it
 * to pick the first such entity from a chain.
 */
package app.filter.rating;

import app.entity.accessor.PopularityProvider;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsPopularEntity extends Lambda<Boolean> implements Function1<Entity, Boolean> {
    @Override
    public final Boolean invoke(Entity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A null entity never reaches here, because the check above throws first.
        return it instanceof PopularityProvider;
    }

    public static final IsPopularEntity INSTANCE = new IsPopularEntity();

    public IsPopularEntity() {
        super(1);
    }
}
