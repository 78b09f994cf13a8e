/*
 * Turns a Movie into its crew list, sorted by CrewSortCache for the user carried by the TaggedData
 * this mapper was built with. WorkedOnLoader creates one for each TaggedData it flat-maps.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.entities.userdata.CrewSortCache;
import app.data.async.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkedOnByMovieLoader extends Lambda
        implements Function1 {
    /**
     * Only its user field is read, on each invoke.
     */
    public final TaggedData taggedData;

    public WorkedOnByMovieLoader(TaggedData taggedData) {
        super(1);
        this.taggedData = taggedData;
    }

    @Override
    public Object invoke(Object value) {
        Movie movie = (Movie) value;
        Intrinsics.checkNotNullParameter(movie, "it");
        return CrewSortCache.sortedCrew(movie, this.taggedData.user);
    }
}
