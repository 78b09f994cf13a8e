/*
 * Maps a ConsumedOptionsSource to its movie-options observable, acting as a step that turns one
 * value into an observable. A null source, or a null result from getMovieOptions, yields
 * ConstantValueState.NULL_STATE in place of a null observable.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;

import app.consumption.creator.ConsumedOptionsSource;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MovieOptionsMapper extends Lambda<Observable<? extends ConsumedMovieOptions>> implements Function2<WorkContext, ConsumedOptionsSource, Observable<? extends ConsumedMovieOptions>> {
    public MovieOptionsMapper() {
        super(2);
    }

    @Override
    public Observable<ConsumedMovieOptions> invoke(WorkContext $this$then, ConsumedOptionsSource it) {
        // A null work context is rejected.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable options = it != null ? it.getMovieOptions() : null;
        return options != null ? options : ConstantValueState.NULL_STATE;
    }
}
