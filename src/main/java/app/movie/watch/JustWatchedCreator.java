/*
 * Offers "just watched" in the fast consumption flow. buildStep reads the movie's runtime and
 * converts it to an observable duration through TimeIntervalExtractor. It then maps the loaded
 * value through MinutesConsumptionMapper into a TimedConsumptionAction. When run, that action
 * records the movie as starting that long before now. Watch info for the flow comes from
 * WatchPreferences through JustWatchedInfoRef.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionFlow;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.data.async.Observable;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;
import data.result.transform.FlowKt;
import app.image.request.SourceImage;

public final class JustWatchedCreator extends ConsumptionFlow<ConsumedMovie, Movie> {

    public JustWatchedCreator() {
        super(new JustWatchedInfoRef(WatchPreferences.INSTANCE));
    }

    @Override
    public CharSequence getTitle() {
        return BaseApplication.get().getString(R.string.everyfad_fast_consumption_creator_just_watched);
    }

    @Override
    public Observable<Image2> getIcon() {
        DrawableSource source = new DrawableSource(BaseApplication.get().getResources(),
                R.drawable.ic_finish_flag_black_24dp);
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    @Override
    public Observable<ConsumptionAction<ConsumedMovie>> buildStep(final Movie item, final ConsumptionCreator info) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(info, "info");
        // Use the movie's runtime, if known, to build the consumption action
        Observable runtime = item.getRuntime();
        LoadState strategy = FlowStrategies.SYNC;
        Observable minutes;
        // A null runtime, or a null result from flatMapWithStrategy, falls back to NULL_STATE, so
        // the step still yields an action. TimedConsumptionAction accepts null minutes, and
        // AddTimedConsumptionTask then uses its 90-minute default.
        if (runtime == null || (minutes = runtime.flatMapWithStrategy(strategy, new TimeIntervalExtractor())) == null) {
            minutes = ConstantValueState.NULL_STATE;
        }
        // Each value of the duration flow is mapped into a new action that carries this call's
        // info, so the step resolves only once the runtime has been loaded.
        return FlowKt.async(minutes.toFlow())
                .mapTo(new MinutesConsumptionMapper(info));
    }
}
