/*
 * Turns each runtime value from JustWatchedCreator's flow into a ready action. invoke uses
 * ConsumptionAction.actionFactory to wrap a new TimedConsumptionAction that holds this mapper and
 * the minutes. That action later reaches the creator info through this mapper's info field.
 */
package app.movie.watch;

import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ConsumedMovie;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;

/**
 * Maps the minutes to the consumption
 */
public final class MinutesConsumptionMapper extends Lambda<ConsumptionAction<ConsumedMovie>> implements Function2<WorkContext, BigDecimal, ConsumptionAction<ConsumedMovie>> {

    public final ConsumptionCreator info;

    public MinutesConsumptionMapper(ConsumptionCreator info) {
        super(2);
        this.info = info;
    }

    @Override
    public ConsumptionAction<ConsumedMovie> invoke(WorkContext mapTo, final BigDecimal minutes) {
        Intrinsics.checkNotNullParameter(mapTo, "$receiver");
        // minutes is not checked, so a null value passes straight through to the action.
        return ConsumptionAction.actionFactory.create(new TimedConsumptionAction(this, minutes));
    }
}
