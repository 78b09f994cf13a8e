/*
 * Stateless lambda with two arguments, shared through INSTANCE, which the episode options source
 * passes to flatMap to pick the video options observable out of the episode options.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEpisodeOptions;
import com.syvorix.android.femaentities.entities.ConsumedVideoOptions;

import app.data.async.Observable;
import app.data.async.WorkContext;

public final class EpisodeVideoOptionsSelector extends kotlin.jvm.internal.Lambda<Observable<? extends ConsumedVideoOptions>>
        implements kotlin.jvm.functions.Function2<WorkContext, ConsumedEpisodeOptions, Observable<? extends ConsumedVideoOptions>> {
    public static final EpisodeVideoOptionsSelector INSTANCE;

    @Override
    public final Observable<ConsumedVideoOptions> invoke(final WorkContext workContext,
                                                         final ConsumedEpisodeOptions it) {
        // There is no null check here, so a null episode options value throws
        // NullPointerException.
        return it.getConsumedVideoOptions();
    }

    public EpisodeVideoOptionsSelector() {
        super(2);
    }

    static {
        INSTANCE = new EpisodeVideoOptionsSelector();
    }
}
