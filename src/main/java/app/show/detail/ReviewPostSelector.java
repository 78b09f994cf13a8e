/*
 * Selector from a user-tagged show to the observable review post that ReviewDataKt.getReview gives
 * for that user and show. ShowDetailsView flat-maps its controller state through INSTANCE to feed
 * its ReviewView.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.ReviewPost;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.entities.userdata.ReviewDataKt;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewPostSelector extends Lambda<Observable<? extends ReviewPost>> implements
        Function2<WorkContext, TaggedData<? extends Show>, Observable<? extends ReviewPost>> {
    public static final ReviewPostSelector INSTANCE = new ReviewPostSelector();

    public ReviewPostSelector() {
        super(2);
    }

    @Override
    public Observable<? extends ReviewPost> invoke(WorkContext $this$flatMap, TaggedData<? extends Show> it) {
        Intrinsics.checkNotNullParameter($this$flatMap, "$receiver");
        // The parameter is the tagged pair that is split into its user and show below; a null pair
        // is rejected before either is read.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        User tu = it.user;
        Show s = (Show) it.data;
        // Both halves matter: the same show tagged with a different user leads to a different
        // lookup.
        return ReviewDataKt.getReview(tu, s);
    }
}
