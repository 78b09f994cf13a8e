/*
 * Stateless lambda with two arguments, shared through INSTANCE, which the movie options source
 * passes to flatMap to pick the video options observable out of the movie options.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;

import app.data.async.Observable;
import app.data.async.WorkContext;

public final class MovieVideoOptionsSelector extends kotlin.jvm.internal.Lambda<Observable<? extends ConsumedVideoOptions>>
        implements kotlin.jvm.functions.Function2<WorkContext, ConsumedMovieOptions, Observable<? extends ConsumedVideoOptions>> {
    public static final MovieVideoOptionsSelector INSTANCE;

    @Override
    public final Observable<ConsumedVideoOptions> invoke(final WorkContext workContext, final ConsumedMovieOptions it) {
        // There is no null check here, so a null movie options value throws NullPointerException.
        return it.getConsumedVideoOptions();
    }

    public MovieVideoOptionsSelector() {
        super(2);
    }

    static {
        INSTANCE = new MovieVideoOptionsSelector();
    }
}
