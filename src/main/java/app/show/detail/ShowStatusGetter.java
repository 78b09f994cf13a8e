/*
 * Maps a show to the observable of its status, as a one-argument Kotlin function, so the shared
 * INSTANCE can go wherever such a mapper is taken.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.ShowStatus;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless reader of the show's status, exposed as one shared instance for all callers.
 */
public final class ShowStatusGetter extends Lambda<Observable<? extends ShowStatus>> implements Function1<Show, Observable<? extends ShowStatus>> {
    public static final ShowStatusGetter INSTANCE = new ShowStatusGetter();

    @Override
    public Observable<? extends ShowStatus> invoke(Show show) {
        // A null show fails here with an exception naming "it", before getStatus is reached.
        Intrinsics.checkNotNullParameter(show, "it");
        return show.getStatus();
    }

    public ShowStatusGetter() {
        // Arity 1 matches the single Show argument of invoke.
        super(1);
    }
}
