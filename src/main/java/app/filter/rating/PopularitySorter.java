/*
 * Orders entity pairs by the popularity of each pair's first entity for the given user, and picks
 * the first entity that implements PopularityProvider from a chain. Factory builds an instance
 * only when no config is passed.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.User;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.filter.display.EntityChain;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class PopularitySorter extends Sorter2 {
    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Passes the inverse of ascending, so this sorter hands sortedByOrder the opposite flag
        // from the other sorters here; a new PopularityValue is built on each call to carry the
        // user.
        return FlowOpsKt.sortedByOrder(entities, !this.ascending, new PopularityValue(user));
    }

    public PopularitySorter(boolean ascending) {
        super("popularity", "033a0ff5-dd5a-11e6-8744-KgEvn5pk4vJc0ygOhCl0dwhS", ascending);
    }

    @Override
    public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // IsPopularEntity accepts entities that implement PopularityProvider, the same interface
        // PopularityValue casts to when ordering.
        return FlowKt.attributeOfValue(entities.findFirst(IsPopularEntity.INSTANCE));
    }

    public static final class Factory implements Sorter2.Factory {
        @Override
        public Sorter2 create(boolean ascending, Object config) throws Sorter2.UnknownSorterException {
            // Any non-null config is rejected with UnknownSorterException.
            if (config != null) {
                throw new Sorter2.UnknownSorterException();
            } else {
                return new PopularitySorter(ascending);
            }
        }
    }
}
