/*
 * Orders entity pairs by the when value of each pair's first entity through WhenValue, keying
 * non-Post entities with the null constant state. sort searches a chain through Post's companion
 * object and wraps the result in a constant observable; Factory builds an instance only for a null
 * config.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.Post;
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

public final class PostWhenSorter extends Sorter2 {
    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // The direction flag goes to sortedByOrder as given.
        return FlowOpsKt.sortedByOrder(entities, this.ascending, WhenValue.INSTANCE);
    }

    public PostWhenSorter(boolean ascending) {
        // Hands Sorter2 the literal "post_when", a fixed identifier string and the direction flag.
        super("post_when", "c20642fe-6637-11e7-8e7a-qN8RbZrSX9xD3RsukqpSfmjB", ascending);
    }

    @Override
    public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        return FlowKt.attributeOfValue(entities.findByType(Post.Companion));
    }

    public static final class Factory implements Sorter2.Factory {
        @Override
        public Sorter2 create(boolean ascending, Object config) throws Sorter2.UnknownSorterException {
            // Any non-null config is rejected with UnknownSorterException.
            if (config != null) {
                throw new Sorter2.UnknownSorterException();
            } else {
                return new PostWhenSorter(ascending);
            }
        }
    }
}
