/*
 * Records a movie as just watched. run creates the consumption with the chosen perks and sets its
 * time back from the current local time, using the duration held in the parent
 * TimedConsumptionAction, or 90 minutes when that is null. It stores the time at minute precision
 * in the user's timezone, then reports CONSUMPTION_ADDED through onDone.
 */
package app.movie.watch;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.consumed.setwhen.ConsumedSetWhen;
import app.consumption.creator.FlowResult;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.ui.util.CalendarUnit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import java.math.BigDecimal;
import java.util.Collection;

public final class AddTimedConsumptionTask implements Runnable {

    public final TimedConsumptionAction parent;
    public final Collection perks;
    public final Function1 onDone;

    public AddTimedConsumptionTask(TimedConsumptionAction timedConsumptionAction, Collection collection, Function1 function) {
        this.parent = timedConsumptionAction;
        this.perks = collection;
        this.onDone = function;
    }

    @Override
    public final void run() {
        // The creator info is reached through the mapper that built the parent action, because
        // TimedConsumptionAction keeps no info of its own.
        ConsumptionCreator info = parent.minutesMapper.info;

        // Toggle the movie as watched
        ConsumedMovie movie = (ConsumedMovie) info.createConsumption(info.user, perks);

        // now() uses the system default zone, while the record is tagged with info.timezone.
        // Example with no duration: 21:47:30 becomes 20:17:30, which is truncated to 20:17.
        LocalDateTime w = LocalDateTime.now();

        // If the movie's runtime is known use it as consumption duration or default to 1.5h (90')
        BigDecimal minutes = parent.minutes;
        if (minutes != null)
            w = w.minusSeconds(minutes.longValue());
        else
            w = w.minusMinutes(90L);

        // Record the consumption at the computed time, with minute precision
        ConsumedSetWhen.create(info.user, movie, CalendarUnit.MINUTE, w.truncatedTo(ChronoUnit.MINUTES), info.timezone);
        // Runs only after the consumption was created and timed; a failure in either step means no
        // result is reported.
        onDone.invoke(FlowResult.CONSUMPTION_ADDED);
    }

}
