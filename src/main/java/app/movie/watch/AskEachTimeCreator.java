/*
 * Offers the "ask each time" choice in the fast consumption flow. It shows a title and a help
 * icon, and its step records nothing itself. Instead it yields an action that opens the
 * FastMovieConsumptionCreator screen through LaunchConsumptionCreator. The flow gets its watch
 * info from WatchPreferences through AskEachTimeInfoRef.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.Movie;

import app.base2.BaseApplication;
import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionFlow;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.data.async.Observable;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import fema.moviesfad.R;
import kotlin.jvm.internal.Intrinsics;
import data.result.transform.FlowKt;
import app.image.request.SourceImage;

public final class AskEachTimeCreator extends ConsumptionFlow<ConsumedMovie, Movie> {

    public AskEachTimeCreator() {
        super(new AskEachTimeInfoRef(WatchPreferences.INSTANCE));
    }

    @Override
    public CharSequence getTitle() {
        return BaseApplication.get().getString(R.string.everyfad_fast_consumption_creator_ask_each_time);
    }

    @Override
    public Observable<Image2> getIcon() {
        DrawableSource source = new DrawableSource(BaseApplication.get().getResources(),
                R.drawable.ic_help_black_24dp);
        return FlowKt.attributeOfValue(new SourceImage(source));
    }

    @Override
    public Observable<ConsumptionAction<ConsumedMovie>> buildStep(Movie item, ConsumptionCreator info) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(info, "info");
        // The action is wrapped directly as a constant value without loading any movie data,
        // unlike JustWatchedCreator, which waits on the runtime.
        return FlowKt.attributeOfValue(ConsumptionAction.actionFactory.create(new LaunchConsumptionCreator(info, item)));
    }
}
