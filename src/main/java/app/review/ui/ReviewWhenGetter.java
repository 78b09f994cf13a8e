/*
 * Gives the observable time of a review. ReviewPairMapper uses it as the sort key to order reviews
 * newest first. One shared INSTANCE serves every call, since it holds no state.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import org.jetbrains.annotations.NotNull;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.threeten.bp.Instant;

public final class ReviewWhenGetter extends Lambda<Observable<? extends Instant>> implements Function1<ReviewPost, Observable<? extends Instant>> {
    public static final ReviewWhenGetter INSTANCE = new ReviewWhenGetter();

    public ReviewWhenGetter() {
        super(1);
    }

    @Override
    public final Observable<? extends Instant> invoke(@NotNull ReviewPost it) {
        return it.getWhen();
    }
}
