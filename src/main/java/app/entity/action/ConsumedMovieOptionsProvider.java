package app.entity.action;

import com.syvorix.android.femaentities.entities.ConsumedMovie;
import com.syvorix.android.femaentities.entities.ConsumedMovieOptions;
import com.syvorix.android.femaentities.entities.User;

import app.consumed.options.timezone.ConsumedEntityBundleGetter;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.entity.Attribute;
import app.entity.display.ConsumedEntityLabels;
import app.movies.consumed.overlay.ConsumedMovieLauncherFactory;
import app.movies.consumed.overlay.ConsumedMovieOptionsLoader;
import app.ui.datetime.TemporalToTimeInfoFunction;
import data.result.transform.FlowKt;

public final class ConsumedMovieOptionsProvider extends ConsumedEntityLabels.ConsumedEntityRating<ConsumedMovie> {

    @Override
    public Observable getActions(User user, ConsumedMovie consumedEntity) {
        Retryable actions;
        // With no user there are no per-user options or consumed time to read, so the actions are
        // null rather than an empty flow.
        if (user == null) {
            actions = null;
        } else {
            Attribute<ConsumedMovieOptions> options = consumedEntity.consumedMovieOptions(user);
            // The consumed time is read for this same user, so it matches the options fetched
            // above.
            Retryable consumedTime = consumedEntity.when(user).transform(TemporalToTimeInfoFunction.INSTANCE)
                    .mapTo(ConsumedEntityBundleGetter.INSTANCE);
            LoadState loadState = FlowStrategies.SYNC;
            // Options and consumed time are combined with the SYNC strategy in this array order.
            // The options loader builds the overlay's bundle from both values, which the launcher
            // factory and the activity action factory then turn into the click handler.
            actions = FlowKt.reduceAttributes(new Observable[]{options, consumedTime}, loadState,
                    new ConsumedMovieOptionsLoader(user, consumedEntity))
                    .mapTo(new ConsumedMovieLauncherFactory(user, consumedEntity))
                    .mapTo(ActivityActionFactory.INSTANCE);
        }
        return actions;
    }
}
