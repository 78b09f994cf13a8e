/*
 * Two-argument function that gives a genre's name observable. The WorkContext receiver is checked
 * but not read, and GenreNamesSelector passes INSTANCE to flatMap on a genre observable.
 */
package app.show.detail;

import com.syvorix.android.femaentities.entities.Genre;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GenreNameSelector extends Lambda<Observable<? extends String>> implements
        Function2<WorkContext, Genre, Observable<? extends String>> {
    public static final GenreNameSelector INSTANCE = new GenreNameSelector();

    public GenreNameSelector() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext flatWith, Genre g) {
        Intrinsics.checkNotNullParameter(flatWith, "$receiver");
        Intrinsics.checkNotNullParameter(g, "g");
        // The checks above reject a null genre, so the name is always read from a real genre.
        return g.getName();
    }
}
