/*
 * Runnable that creates a consumption for the creator's user with the given perks, without setting
 * any time, and then reports CONSUMPTION_ADDED through the callback.
 */
package app.consumption.creator;

import java.util.Collection;

public final class PerksConsumer implements Runnable {
    public final UnspecifiedDateActionLambda action;
    public final Collection perks;
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final void run() {
        ConsumptionDialogs.ConsumptionCreator creator = this.action.info;

        // The returned entity is discarded, because no date is recorded for it.
        creator.createConsumption(creator.user, this.perks);
        callback.invoke(FlowResult.CONSUMPTION_ADDED);
    }

    public PerksConsumer(UnspecifiedDateActionLambda action, Collection perks, kotlin.jvm.functions.Function1 callback) {
        super();
        this.action = action;
        this.perks = perks;
        this.callback = callback;
    }
}
