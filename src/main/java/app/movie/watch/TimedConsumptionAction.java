/*
 * Is the runnable step of the just-watched choice. invoke checks its arguments and schedules an
 * AddTimedConsumptionTask, built from this action, the chosen perks and the off callback, on
 * TaskRunner's default runner. The task reads minutes and minutesMapper from this object, which
 * are both fixed at construction.
 */
package app.movie.watch;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.consumption.creator.ConsumptionCreatorItem;
import app.consumption.creator.FlowResult;
import app.ui.util.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * The consumption action, once finally run, using the passed minutes as duration
 */
public final class TimedConsumptionAction extends Lambda<Unit> implements Function5<Context, View, Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>>, Boolean, Function1<? super FlowResult, ? extends Unit>, Unit> {
    /**
     * May be null when the runtime is unknown; AddTimedConsumptionTask then falls back to 90
     * minutes.
     */
    public final BigDecimal minutes;
    /**
     * The mapper that built this action, kept so the task can reach its creator info.
     */
    public final MinutesConsumptionMapper minutesMapper;

    public TimedConsumptionAction(MinutesConsumptionMapper minutesConsumptionMapper, BigDecimal bigDecimal) {
        super(5);
        minutesMapper = minutesConsumptionMapper;
        minutes = bigDecimal;
    }

    @Override
    public Unit invoke(Context context, View v, Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>> perks, Boolean bool, Function1<? super FlowResult, ? extends Unit> off) {
        bool.booleanValue();
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(perks, "perks");
        Intrinsics.checkNotNullParameter(off, "off");
        // The FlowResult reaches the caller only through off, from the task; the Unit returned
        // here says nothing about whether recording worked.
        TaskRunner.runOnDefault(new AddTimedConsumptionTask(this, perks, off));
        return Unit.INSTANCE;
    }
}
