/*
 * Sorter for posts that leaves grouped entries in the order they arrive, converting the collection
 * to a list through ListFlattener, and picks the first match from a chain through Post's companion
 * object. Factory accepts only a null config.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Post;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.entity.Entity;
import app.filter.display.EntityChain;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class PostHotSorter extends Sorter2 {
    public PostHotSorter(boolean ascending) {
        // Hands Sorter2 the literal "post_hot", a fixed identifier string and the direction flag.
        super("post_hot", "dea5c2a8-1e69-11e9-ba9d-6cdBrY2Oh8PTzOpoOOerDJjc", ascending);
    }

    @Override
    public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // The chain is searched through Post's companion object, and the result is wrapped in a
        // constant observable.
        return FlowKt.attributeOfValue(entities.findByType(Post.Companion));
    }

    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // No ordering key is applied here; mapSafe only turns the incoming collection into a list,
        // so entries keep their input order.
        return entities.mapSafe(ListFlattener.INSTANCE);
    }

    public static final class Factory implements Sorter2.Factory {
        @Override
        public Sorter2 create(boolean ascending, Object config) throws Sorter2.UnknownSorterException {
            if (config != null) {
                throw new Sorter2.UnknownSorterException();
            } else {
                return (Sorter2) (new PostHotSorter(ascending));
            }
        }
    }
}
