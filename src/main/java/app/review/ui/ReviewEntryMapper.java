/*
 * Maps a reviews info value to an observable that pairs the info's account with the set of review
 * posts found for that account's inner user and the info's subject. One shared instance serves as
 * a two-argument function that takes a work context receiver and the info.
 */
package app.review.ui;

import app.account.UserAccount;
import app.entities.userdata.ReviewDataKt;
import app.entity.ReadOnlyEntity;
import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewEntryMapper extends Lambda<Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends ReviewPost>>>> implements Function2<WorkContext, ReviewsViewModel.ReviewsInfo, Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends ReviewPost>>>> {
   public static final ReviewEntryMapper INSTANCE = new ReviewEntryMapper();

   public ReviewEntryMapper() {
      super(2);
   }

   @Override
   public final Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends ReviewPost>>> invoke(WorkContext $receiver, ReviewsViewModel.ReviewsInfo info) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(info, "<name for destructuring parameter 0>");
      UserAccount u = info.user;
      ReadOnlyEntity subject = info.subject;
      User user = u.user;
      Intrinsics.checkNotNullExpressionValue(user, "u.user");
      // The account object, not its inner user, becomes the pair's first element, while only the
      // inner user and the subject feed the review lookup. A null inner user fails the check just
      // above, before any lookup starts.
      return FlowOpsKt.pairWith(u, ReviewDataKt.getReviews(user, subject));
   }
}
