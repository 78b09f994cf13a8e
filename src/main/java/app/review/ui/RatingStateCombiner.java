/*
 * Turns a loading flag and an (account, posts) pair into at most one recycler row. It gives a
 * placeholder row of emptyKey type while loading. Otherwise it gives a row of postKey type for the
 * first post, or null when there is no post.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import java.util.List;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.account.UserAccount;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingStateCombiner extends Lambda<ModelItem<? extends Pair<? extends UserAccount, ? extends ReviewPost>>>
        implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, ModelItem<? extends Pair<? extends UserAccount, ? extends ReviewPost>>> {
    public final ViewType emptyKey;
    public final ViewType postKey;

    public RatingStateCombiner(ViewType emptyKey, ViewType postKey) {
        super(2);
        this.emptyKey = emptyKey;
        this.postKey = postKey;
    }

    @Override
    public ModelItem<? extends Pair<? extends UserAccount, ? extends ReviewPost>> invoke(WorkContext context, List<? extends Loaded<? extends Object>> list) {
        ModelItem value;
        // Index 0 holds the loading flag and index 1 the account-and-posts pair. In
        // ReviewsViewModel the flag is the constant FALSE.
        Boolean loading = (Boolean) list.get(0).value;
        Pair pair = (Pair) list.get(1).value;
        // Only the first post of the list is used; an empty list gives null.
        ReviewPost post = (ReviewPost) CollectionsKt.firstOrNull((List) pair.getSecond());

        // Cases: loading true gives the placeholder. Loading null with no post also gives the
        // placeholder. Loading false with no post gives null, so no row. Otherwise the post gets a
        // row.
        if (Intrinsics.areEqual(loading, Boolean.TRUE) || (loading == null && post == null)) {
            // The placeholder always uses idBase as its stable id.
            value = new ModelItem<>(null, ReviewsViewModel.idBase, emptyKey);
        } else if (post != null) {
            // The row id comes from the post's hash code, so the same post keeps its id across
            // updates.
            value = new ModelItem<>(new Pair<>(pair.getFirst(), post), (long) post.hashCode(), postKey);
        } else {
            value = null;
        }
        return value;
    }
}
