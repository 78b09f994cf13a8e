/*
 * Shared two-argument function that turns a reviews info value into tagged data. The tagged data
 * holds the inner user of the info's account together with the info's ratings provider.
 */
package app.review.ui;

import app.core2.TaggedData;
import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.User;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPairMapper extends Lambda<TaggedData<? extends Object>> implements Function2<WorkContext, ReviewsViewModel.ReviewsInfo, TaggedData<? extends Object>> {
   public static final UserPairMapper INSTANCE = new UserPairMapper();

   public UserPairMapper() {
      super(2);
   }

   @Override
   public final TaggedData<Object> invoke(WorkContext $receiver, ReviewsViewModel.ReviewsInfo it) {
      Intrinsics.checkNotNullParameter($receiver, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      User user = it.user.user;
      // A null inner user fails here, so no tagged data is built without a user; the ratings
      // provider is passed on as it is, with no null check.
      Intrinsics.checkNotNullExpressionValue(user, "it.user.user");
      Object ratingsProvider = it.ratingsProvider;
      return new TaggedData<Object>(user, ratingsProvider);
   }
}
