package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionFlow;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.data.async.Attribute;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.ops.AttributeOps;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;
import data.result.transform.FlowKt;
import app.image.request.SourceImage;

/**
 * Flow option that marks the movie as watched just now, placing the watch time before now by the
 * runtime when known.
 */
public final class JustWatchedCreator extends ConsumptionFlow<Movie, ConsumedMovie> {

    public JustWatchedCreator() {
        super(new JustWatchedInfoRef(WatchPreferences.INSTANCE));
    }

    @Override
    public CharSequence getTitle() {
        return BaseApplication.get().getString(R.string.everyfad_fast_consumption_creator_just_watched);
    }

    @Override
    public Attribute<Image2> getIcon() {
        DrawableSource source = new DrawableSource(BaseApplication.get().getResources(),
                R.drawable.ic_finish_flag_black_24dp);
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    @Override
    public Attribute<ConsumptionAction<ConsumedMovie>> buildStep(final Movie item, final ConsumptionCreator info) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(info, "info");
        // Use the movie's runtime, if known, to build the consumption action
        Attribute runtime = item.getRuntime();
        LoadState strategy = FlowStrategies.SYNC;
        Attribute minutes;
        // A missing runtime, or a null mapping result, becomes NULL_STATE so the step still
        // resolves, with null minutes, instead of failing.
        if (runtime == null || (minutes = runtime.then(strategy, new TimeIntervalExtractor())) == null) {
            minutes = ConstantValueState.NULL_STATE;
        }
        // The action is built only once minutes resolve; null minutes reach
        // MinutesConsumptionMapper and later fall back to 90 minutes.
        return AttributeOps.asAttribute(minutes.toFlow())
                .flatMapTo(new MinutesConsumptionMapper(info));
    }
}
