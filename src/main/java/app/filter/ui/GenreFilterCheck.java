/*
 * Builds, for one Genre, an observable Boolean telling whether the genre applies to any content
 * type held in genres. It starts from a constant false, then ORs in the genre's movie flag when
 * genres holds Movie.Companion and its TV flag when it holds Show.Companion.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.Genre;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Show;

import app.view.binding.FlowOpsKt;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashSet;

public final class GenreFilterCheck extends Lambda<Observable<? extends Boolean>> implements Function1<Genre, Observable<? extends Boolean>> {

    public final LinkedHashSet genres;

    public GenreFilterCheck(LinkedHashSet genres) {
        super(1);
        this.genres = genres;
    }

    @Override
    public Observable<? extends Boolean> invoke(Genre g) {
        // With neither type in genres the result stays a constant false, so an empty set matches
        // no genre.
        Observable result = FlowKt.attributeOfValue(Boolean.FALSE);

        if (genres.contains(Movie.Companion)) result = FlowOpsKt.or(result, g.getForMovie());
        if (genres.contains(Show.Companion)) result = FlowOpsKt.or(result, g.getForTV());

        return result;
    }
}
