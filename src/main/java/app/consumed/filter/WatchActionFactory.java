/*
 * Builds a ReviewsViewModel.ReviewsInfo from a pair of user account and entity. The WorkContext
 * receiver is only null-checked.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;

import app.account.UserAccount;
import app.review.ui.ReviewsViewModel;
import app.entity.ReadOnlyEntity;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WatchActionFactory extends Lambda
        implements Function2 {
    public static final WatchActionFactory INSTANCE = new WatchActionFactory();

    public WatchActionFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext workContext = (WorkContext) receiver;
        Pair pair = (Pair) value;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "it");
        // The pair's second element is passed twice, once cast to ReadOnlyEntity and once uncast.
        // It must therefore be a ReadOnlyEntity, or the cast throws.
        return new ReviewsViewModel.ReviewsInfo((UserAccount) pair.getFirst(), (ReadOnlyEntity) pair.getSecond(), pair.getSecond());
    }
}
