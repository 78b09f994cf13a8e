/*
 * Gives a movie's collection observable by calling Movie.getCollection. Its invoke has the same
 * body as MovieCollectionGetter's.
 */
package app.collection.view;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieCollectionLookup extends Lambda<Observable<? extends Collection>>
        implements Function2<WorkContext, Movie, Observable<? extends Collection>> {
    public static final MovieCollectionLookup instance = new MovieCollectionLookup();

    @Override
    public Observable<? extends Collection> invoke(WorkContext receiver, Movie value) {
        WorkContext context = (WorkContext) receiver;
        Movie it = (Movie) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getCollection();
    }

    public MovieCollectionLookup() {
        super(2);
    }
}
