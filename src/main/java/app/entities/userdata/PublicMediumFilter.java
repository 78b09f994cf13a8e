/*
 * Maps a Medium to the Boolean Observable returned by isPublic, as a shared two-argument function
 * whose first argument is the WorkContext receiver.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Medium;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PublicMediumFilter extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, Medium, Observable<? extends Boolean>> {
    public static final PublicMediumFilter INSTANCE = new PublicMediumFilter();

    public PublicMediumFilter() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext workContext, Medium medium) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(medium, "it");
        // A null receiver or medium fails in the checks above, before isPublic is called.
        return medium.isPublic();
    }
}
