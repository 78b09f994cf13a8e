/*
 * Extracts the User from the ReviewsInfo account and tags the subject with it. The resulting
 * TaggedData is what ConsumedStateMapper and the locale lookup in ReviewsViewModel.create work on.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.entity.ReadOnlyEntity;
import app.core2.TaggedData;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserSubjectMapper extends Lambda<TaggedData<? extends ReadOnlyEntity>>
        implements Function2<WorkContext, ReviewsViewModel.ReviewsInfo, TaggedData<? extends ReadOnlyEntity>> {

    public static final UserSubjectMapper instance = new UserSubjectMapper();

    @Override
    public TaggedData<? extends ReadOnlyEntity> invoke(WorkContext context, ReviewsViewModel.ReviewsInfo reviewsInfo) {
        // Requires a non-null account: a ReviewsInfo whose user is null throws here.
        User user = reviewsInfo.user.user;
        return new TaggedData<>(user, reviewsInfo.subject);
    }

    public UserSubjectMapper() {
        super(2);
    }
}
