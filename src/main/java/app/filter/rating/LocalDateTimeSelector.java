/*
 * Maps an entity's consumption temporal to the observable sort slot that ConsumptionSlots.getSlots
 * returns, using the stateless shared INSTANCE.
 */
package app.filter.rating;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvorix.android.femaentities.entities.Temporal;

import app.data.async.FlowStrategies;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import app.data.async.Observable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocalDateTimeSelector extends Lambda<Observable<? extends SortSlot>> implements Function2<WorkContext, Temporal, Observable<? extends SortSlot>> {
    @NonNull
    public static final LocalDateTimeSelector INSTANCE = new LocalDateTimeSelector();

    @NonNull
    @Override
    public final Observable<? extends SortSlot> invoke(@NonNull WorkContext $receiver, @Nullable Temporal temporal) {
        // With no temporal the entry goes to DefaultSlot. Otherwise the date-time and precision
        // are combined asynchronously, and SlotFactory reads them by position, so this array order
        // (date-time first, precision second) must be kept.
        if (temporal == null) return FlowKt.attributeOfValue(ConsumptionSlots.DefaultSlot.INSTANCE);
        else return FlowKt.combineAttributes(new Observable[]{temporal.toLocalDateTime(), temporal.getPrecision()}, FlowStrategies.ASYNC, new SlotFactory());
    }

    public LocalDateTimeSelector() {
        super(2);
    }
}
