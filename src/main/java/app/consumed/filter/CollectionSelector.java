/*
 * Stateless one-argument function that returns a movie's collection Observable, for use as a
 * flat-map mapper.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionSelector extends Lambda<Observable<? extends Collection>> implements Function1<Movie, Observable<? extends Collection>> {
    public static final CollectionSelector INSTANCE = new CollectionSelector();

    public CollectionSelector() {
        super(1);
    }

    @Override
    public Observable<? extends Collection> invoke(Movie it) {
        // Returns getCollection() unchanged with no null handling, so a null movie throws
        // NullPointerException here.
        return it.getCollection();
    }
}
