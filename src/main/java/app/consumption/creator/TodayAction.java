/*
 * Action for the today choice. When invoked with its five arguments, it does not read the context,
 * view or hadSubcategories, and queues a DayConsumptionRunnable with the perks and the off
 * callback.
 */
package app.consumption.creator;

import android.content.Context;
import android.view.View;

import app.ui.util.TaskRunner;

import java.util.Collection;

public final class TodayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function5 {
    public final ConsumptionDialogs.ConsumptionCreator creator;

    @Override
    public Object invoke(Object context, Object view, Object perks, Object hadSubcategories, Object off) {
        invoke((Context) context, (View) view, (Collection) perks, ((Boolean) hadSubcategories).booleanValue(), (kotlin.jvm.functions.Function1) off);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Context ctx, View view,
    Collection perks, boolean hadSubcategories, kotlin.jvm.functions.Function1 off) {
        // The consumption is created and dated inside the runnable, and off receives
        // CONSUMPTION_ADDED from there, not from this method.
        TaskRunner.runOnExecutor(new DayConsumptionRunnable(this, perks, off));
    }

    public TodayAction(ConsumptionDialogs.ConsumptionCreator creator) {
        super(5);
        this.creator = creator;
    }
}
