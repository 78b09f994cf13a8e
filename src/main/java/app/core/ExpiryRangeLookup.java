/*
 * Turns a date into an observable of that date paired with a flag. A null date gives (null, true)
 * at once. Otherwise two fields from TimelyFieldsState, one for the date and one for the date plus
 * maxItemDuration, are combined through DateFlagPairer, and the combined field is wrapped by
 * FlowKt.async. DateFlagPairer gives false when the first field holds, true when only the second
 * holds, and null otherwise.
 */
package app.core;

import app.ui.util.TimelyFieldsState;
import app.dataflow.Field2;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class ExpiryRangeLookup extends Lambda<Observable<? extends Pair<? extends Instant, ? extends Boolean>>>
        implements Function2<WorkContext, Instant, Observable<? extends Pair<? extends Instant, ? extends Boolean>>> {

    public final Duration maxItemDuration;

    public ExpiryRangeLookup(Duration maxItemDuration) {
        super(2);
        this.maxItemDuration = maxItemDuration;
    }

    @Override
    public Observable<? extends Pair<? extends Instant, ? extends Boolean>> invoke(WorkContext workContext, Instant date) {
        if (date == null) {
            return FlowKt.attributeOfValue(new Pair<>(date, Boolean.TRUE));
        } else {
            Field2<Boolean> startField = TimelyFieldsState.isBeforeInstant(date);
            // addTo returns a Temporal, hence the cast; for example, 10:00 plus a two-hour
            // duration gives 12:00.
            Field2<Boolean> endField = TimelyFieldsState.isAfterInstant((Instant) this.maxItemDuration.addTo(date));
            Field2<? extends Pair<? extends Instant, ? extends Boolean>> range = ParcelUtil.combineTwoFields(startField, endField, new DateFlagPairer(date));
            return FlowKt.async(range);
        }
    }
}
