/*
 * Orders entity pairs by review rating, using ReviewRatingValue as the key, so pairs whose first
 * entity is not a ReviewPost get the null constant state; sort picks from a chain through
 * ReviewPost's companion object.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.ReviewPost;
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

public final class PostReviewRatingSorter extends Sorter2 {
    @Override
    public <E extends Entity> Observable<List<Pair<Entity, EntityChain<E>>>> groupEntities(User user, Observable<? extends Collection<? extends Pair<? extends Entity, ? extends EntityChain<? extends E>>>> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Unlike PopularitySorter, this sorter passes the direction flag to sortedByOrder
        // unchanged.
        return FlowOpsKt.sortedByOrder(entities, this.ascending, ReviewRatingValue.INSTANCE);
    }

    public PostReviewRatingSorter(boolean ascending) {
        super("post_review_rating", "d594be9f-1e69-11e9-ba9d-5oed2AZ9uxrJnrmAM7NLQwIS", ascending);
    }

    @Override
    public <E extends Entity> Observable<Entity> sort(User user, EntityChain<? extends E> entities) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(entities, "entities");
        // Searching through ReviewPost rather than Post matches the rating key, which only
        // ReviewPost entities supply.
        return FlowKt.attributeOfValue(entities.findByType(ReviewPost.Companion));
    }
}
