/*
 * Maps a movie's tagged data to its sorted crew. It binds a new WorkedOnByMovieLoader to each
 * TaggedData and flat-maps through it. CastCrewExploreBlock uses INSTANCE for its crew stream.
 */
package app.consumed.filter;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.WorkedOn_Aggregation;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkedOnLoader extends Lambda
        implements Function2 {
    public static final WorkedOnLoader INSTANCE = new WorkedOnLoader();

    public WorkedOnLoader() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext workContext = (WorkContext) receiver;
        TaggedData taggedData = (TaggedData) value;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(taggedData, "td");
        // A new mapper is needed per call, unlike the static actor selector, because the crew sort
        // reads the user from this particular TaggedData.
        return taggedData.flatMapData(new WorkedOnByMovieLoader(taggedData));
    }
}
