/*
 * Is the runnable step of a when-released choice. invoke checks its arguments and schedules an
 * AddReleaseConsumptionTask on TaskRunner's default runner. The task reads creator for the release
 * times and info for the user, the timezone and createConsumption. It reports its result through
 * off.
 */
package app.movie.watch;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.ConsumedMovie;

import app.consumption.creator.ConsumptionCreatorItem;
import app.consumption.creator.FlowResult;
import app.consumption.creator.ConsumptionDialogs.ConsumptionCreator;
import app.ui.util.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

/**
 * The consumption action, once finally run, at the release date, and with perks
 */
public final class WhenReleasedAction extends Lambda<Unit> implements Function5<Context, View, Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>>, Boolean, Function1<? super FlowResult, ? extends Unit>, Unit> {

    /**
     * The flow whose non-empty release set supplies the consumption time.
     */
    public final WhenReleasedCreator creator;
    /**
     * The creator info given to buildStep, which supplies the user, the timezone and
     * createConsumption to the task.
     */
    public final ConsumptionCreator info;

    public WhenReleasedAction(WhenReleasedCreator whenReleasedCreator, ConsumptionCreator consumptionCreator) {
        super(5);
        creator = whenReleasedCreator;
        info = consumptionCreator;
    }

    @Override
    public Unit invoke(Context context, View v, final Collection<? extends ConsumptionCreatorItem<? super ConsumedMovie>> perks, Boolean bool, final Function1<? super FlowResult, ? extends Unit> off) {
        bool.booleanValue();
        Intrinsics.checkNotNullParameter(context, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(perks, "perks");
        Intrinsics.checkNotNullParameter(off, "off");
        // The result is sent through off by the task, so the Unit returned here does not mean the
        // consumption was recorded.
        TaskRunner.runOnDefault(new AddReleaseConsumptionTask(this, perks, off));
        return Unit.INSTANCE;
    }
}
