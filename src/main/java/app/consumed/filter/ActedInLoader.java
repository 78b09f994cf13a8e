/*
 * Maps a movie's tagged data to its actor lookup by flat-mapping the TaggedData through the shared
 * MovieActorsSelector. CastCrewExploreBlock passes INSTANCE to flatMap to build its actors stream.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActedInLoader extends Lambda
        implements Function2 {
    public static final ActedInLoader INSTANCE = new ActedInLoader();

    public ActedInLoader() {
        // Arity 2 matches the two-argument invoke below.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext workContext = (WorkContext) receiver;
        TaggedData taggedData = (TaggedData) value;
        // A null argument gets through the casts above but is rejected here, and the exception
        // message names the parameter.
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "td");
        // The receiver is only checked. The lookup depends on the movie alone, so the same static
        // MovieActorsSelector serves every call.
        return taggedData.flatMapData(MovieActorsSelector.INSTANCE);
    }
}
