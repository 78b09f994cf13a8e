/*
 * Turns an account with a set of reviews into an observable of that account paired with the
 * reviews as a list, sorted by each review's time in descending order, so the newest come first.
 * The WorkContext receiver passed in by switchAsync is not used here.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.ReviewPost;

import org.jetbrains.annotations.NotNull;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Set;

public final class ReviewPairMapper extends Lambda<Observable<? extends Pair<? extends UserAccount, ? extends List<? extends ReviewPost>>>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends Set<? extends ReviewPost>>, Observable<? extends Pair<? extends UserAccount, ? extends List<? extends ReviewPost>>>> {
    public static final ReviewPairMapper INSTANCE = new ReviewPairMapper();

    public ReviewPairMapper() {
        super(2);
    }

    @NotNull
    @Override
    public final Observable<? extends Pair<? extends UserAccount, ? extends List<? extends ReviewPost>>> invoke(@NotNull WorkContext $this$switchAsync, @NotNull Pair<? extends UserAccount, ? extends Set<? extends ReviewPost>> it) {
        // Each review's time is itself an Observable, so the sort yields an observable list, and
        // pairWith attaches the account to each result.
        return FlowOpsKt.pairWith(it.getFirst(), FlowOpsKt.sortedByDescendingOf(it.getSecond(), ReviewWhenGetter.INSTANCE));
    }
}
