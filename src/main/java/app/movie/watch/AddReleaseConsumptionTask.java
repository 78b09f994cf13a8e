/*
 * Records a movie as watched at one of its release dates. run creates the consumption with the
 * chosen perks and stamps it with a release time at month precision in the user's timezone. It
 * then reports CONSUMPTION_ADDED through onDone. WhenReleasedAction schedules it on TaskRunner,
 * and it reads the release times and the creator info from that action.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.consumed.setwhen.ConsumedSetWhen;
import app.consumption.creator.FlowResult;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.ui.util.CalendarUnit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;

import java.util.Collection;

public final class AddReleaseConsumptionTask implements Runnable {

    public final WhenReleasedAction creator;
    public final Collection perks;
    public final Function1 onDone;

    public AddReleaseConsumptionTask(WhenReleasedAction whenReleasedAction, Collection collection, Function1 function) {
        this.creator = whenReleasedAction;
        this.perks = collection;
        this.onDone = function;
    }

    @Override
    public final void run() {
        // Takes whichever release the set's iterator yields first. WhenReleasedCreator's
        // constructor rejects an empty set, so next() cannot throw NoSuchElementException here.
        LocalDateTime when = creator.creator.releases.iterator().next();

        ConsumptionCreator info = creator.info;

        // Toggle the movie as watched
        ConsumedMovie movie = (ConsumedMovie) info.createConsumption(info.user, perks);

        // Apply the watched state at the first release date, with month precision
        ConsumedSetWhen.create(creator.info.user, movie, CalendarUnit.MONTH, when, creator.info.timezone);
        // Runs only after ConsumedSetWhen.create returns, so an exception in either earlier step
        // leaves onDone uncalled.
        onDone.invoke(FlowResult.CONSUMPTION_ADDED);
    }
}
