/*
 * Background job for the just started choice. It creates the consumption for the creator's user
 * with the chosen perks, records it through ConsumedSetWhen as happening now, at minute precision,
 * in the creator's time zone, and then reports CONSUMPTION_ADDED through the callback.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.consumed.setwhen.ConsumedSetWhen;
import app.ui.util.CalendarUnit;

import java.util.Collection;

public final class ConsumptionAddedRunnable implements Runnable {
    public final JustStartedAction action;
    public final kotlin.jvm.functions.Function1 callback;
    public final Collection perks;

    @Override
    public final void run() {
        ConsumptionDialogs.ConsumptionCreator creator = this.action.creator;

        ConsumedEntity entity = creator.createConsumption(creator.user, perks);

        User user = this.action.creator.user;
        CalendarUnit unit = CalendarUnit.MINUTE;
        // Truncation drops seconds and anything smaller, so 14:37:52 becomes 14:37, which matches
        // the MINUTE unit passed below.
        org.threeten.bp.LocalDateTime date = org.threeten.bp.LocalDateTime.now().truncatedTo(org.threeten.bp.temporal.ChronoUnit.MINUTES);

        ConsumedSetWhen.create(user, entity, unit, date, creator.timezone);
        callback.invoke(FlowResult.CONSUMPTION_ADDED);
    }

    public ConsumptionAddedRunnable(JustStartedAction action, Collection perks, kotlin.jvm.functions.Function1 callback) {
        super();
        this.action = action;
        this.perks = perks;
        this.callback = callback;
    }
}
