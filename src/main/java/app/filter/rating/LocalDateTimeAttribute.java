/*
 * Maps an (entity, chain) pair to an observable of the user's consumption date-time for the pair's
 * first component, the first sort key in ConsumptionSlots.groupEntities.
 */
package app.filter.rating;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.Observable;
import f.a.c.o.state.ConstantValueState;
import app.entity.Entity;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LocalDateTimeAttribute extends Lambda implements Function1 {
    public final User user;

    @NonNull
    @Override
    public Object invoke(Object value) {
        Pair it = (Pair) value;
        Entity holder = (Entity) it.component1();
        Observable observable = null;
        ConsumedEntity consumedEntity = (ConsumedEntity) (holder instanceof ConsumedEntity ? holder : null);
        // Only a ConsumedEntity has a when(user) temporal. Anything else leaves observable null
        // and falls through to NULL_STATE.
        if (consumedEntity != null) observable = consumedEntity.when(user);
        LoadState strategy = FlowStrategies.SYNC;
        Observable result;
        if (observable != null) {
            // With the SYNC strategy, LocalDateTimeOf maps the loaded temporal to its date-time
            // observable, and itself substitutes NULL_STATE when the temporal is null.
            result = observable.flatMapWithStrategy(strategy, new LocalDateTimeOf());
            if (result != null) return result;
        }

        result = ConstantValueState.NULL_STATE;
        return result;
    }

    public LocalDateTimeAttribute(User user) {
        super(1);
        this.user = user;
    }
}
