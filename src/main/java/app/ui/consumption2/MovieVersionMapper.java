/*
 * Turns ConsumedMovieOptions into the observable of its movie version, acting as a step that
 * yields an observable for each value. When the options are null, or getMovieVersion returns null,
 * it returns ConstantValueState.NULL_STATE instead of null.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.MovieVersion;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieVersionMapper extends Lambda<Observable<? extends MovieVersion>> implements Function2<WorkContext, ConsumedMovieOptions, Observable<? extends MovieVersion>> {
    public MovieVersionMapper() {
        super(2);
    }

    @Override
    public Observable<MovieVersion> invoke(WorkContext $this$then, ConsumedMovieOptions it) {
        // Only the context must be non-null; null options are a handled case.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable movieVersion = it != null ? it.getMovieVersion() : null;
        return movieVersion != null ? movieVersion : ConstantValueState.NULL_STATE;
    }
}
