/*
 * Stateless function, shared through instance, that maps a tagged entity to an observable set of
 * review locales for that entity's user.
 */
package app.review.ui;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entities.userdata.ReviewDataKt;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.Locale;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemLocalesFunction extends Lambda<Observable<? extends Set<? extends Locale>>> implements Function2<WorkContext, TaggedData<? extends Entity>, Observable<? extends Set<? extends Locale>>> {
    public static final ItemLocalesFunction instance = new ItemLocalesFunction();

    @Override
    public final Observable<? extends Set<? extends Locale>> invoke(WorkContext workContext, TaggedData<? extends Entity> taggedData) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "it");
        // Only the user of the tagged data is passed on; its data entity plays no part in the
        // lookup.
        return ReviewDataKt.getReviewLocales(taggedData.user);
    }

    public ItemLocalesFunction() {
        // Declares the lambda's arity to the Kotlin runtime as two parameters, matching Function2.
        super(2);
    }
}
