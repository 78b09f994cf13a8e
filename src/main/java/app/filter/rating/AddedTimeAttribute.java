/*
 * Maps an (entity, chain) pair to the time the user added the pair's first component, the third
 * sort key that ConsumptionSlots.groupEntities attaches to each pair.
 */
package app.filter.rating;

import androidx.annotation.NonNull;

import com.syvorix.android.femaentities.entities.ConsumedEntity;
import com.syvorix.android.femaentities.entities.User;

import app.entity.Entity;
import app.view.binding.FlowOpsKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AddedTimeAttribute extends Lambda implements Function1 {
    public final User user;

    @NonNull
    @Override
    public Object invoke(Object value) {
        Pair it = (Pair) value;
        Entity holder = (Entity) it.component1();
        // An entity that is not a ConsumedEntity has no add time, so null is handed to
        // orDefaultFlow in its place.
        ConsumedEntity consumedEntity = (ConsumedEntity) (holder instanceof ConsumedEntity ? holder : null);
        return FlowOpsKt.orDefaultFlow(consumedEntity != null ? consumedEntity.addTime(user) : null);
    }

    public AddedTimeAttribute(User user) {
        super(1);
        this.user = user;
    }
}
