/*
 * Background job for the today choice. It creates the consumption for the creator's user with the
 * given perks, stamps it through ConsumedSetWhen with the start of today at DAY precision in the
 * creator's time zone, and then reports CONSUMPTION_ADDED through the callback.
 */
package app.consumption.creator;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.consumed.setwhen.ConsumedSetWhen;
import app.ui.util.CalendarUnit;

import java.util.Collection;

public final class DayConsumptionRunnable implements Runnable {
    public final TodayAction action;
    public final kotlin.jvm.functions.Function1 callback;
    public final Collection perks;

    @Override
    public final void run() {
        ConsumptionDialogs.ConsumptionCreator creator = action.creator;
        ConsumedEntity entity = creator.createConsumption(this.action.creator.user, perks);

        User user = this.action.creator.user;
        CalendarUnit unit = CalendarUnit.DAY;
        // LocalDate.now reads the system default zone, and atStartOfDay gives 00:00 whatever the
        // current time is, so a run at 14:37 still records 00:00.
        org.threeten.bp.LocalDateTime date = org.threeten.bp.LocalDate.now().atStartOfDay();

        ConsumedSetWhen.create(user, entity, unit, date, creator.timezone);
        callback.invoke(FlowResult.CONSUMPTION_ADDED);
    }

    public DayConsumptionRunnable(TodayAction action, Collection perks, kotlin.jvm.functions.Function1 callback) {
        super();
        this.action = action;
        this.perks = perks;
        this.callback = callback;
    }
}
