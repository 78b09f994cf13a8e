/*
 * Binds a review post into a PostView2 by unpacking an account and post pair and passing both
 * parts to bind, as one shared two-argument function.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import app.account.UserAccount;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPostBinder extends Lambda<Unit> implements Function2<PostView2, Pair<? extends UserAccount, ? extends ReviewPost>, Unit> {
    public static final ReviewPostBinder INSTANCE = new ReviewPostBinder();

    public ReviewPostBinder() {
        super(2);
    }

    public Unit invoke(PostView2 view, Pair<? extends UserAccount, ? extends ReviewPost> post) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(post, "post");
        // Both parts of the pair are passed as they are; only the view and the pair itself are
        // checked for null.
        view.bind(post.getFirst(), post.getSecond());
        return Unit.INSTANCE;
    }
}
