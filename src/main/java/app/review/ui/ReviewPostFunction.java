/*
 * Mapping step bound to one tagged item: given an entity, it returns the observable review post
 * that the item's user has for that entity.
 */
package app.review.ui;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.entities.userdata.ReviewDataKt;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.ReviewPost;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPostFunction extends Lambda<Observable<? extends ReviewPost>> implements Function1<Entity, Observable<? extends ReviewPost>> {
    public final TaggedData item;

    public ReviewPostFunction(TaggedData item) {
        super(1);
        this.item = item;
    }

    @Override
    public Observable<? extends ReviewPost> invoke(Entity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The user comes from the captured item, not from the argument, which is passed as the
        // second argument.
        return ReviewDataKt.getReviewPost(item.user, it);
    }
}
