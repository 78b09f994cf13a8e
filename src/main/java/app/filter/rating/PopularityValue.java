/*
 * Key selector for PopularitySorter: reads the popularity flow of each pair's first entity for the
 * user held since construction, and gives orDefaultFlow a null when there is no entity.
 */
package app.filter.rating;

import com.syvorix.android.femaentities.entities.User;

import app.view.binding.FlowOpsKt;
import app.entity.accessor.PopularityProvider;
import app.entity.Entity;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PopularityValue extends Lambda implements Function1 {
    @Override
    public Object invoke(Object entry) {
        Pair pair = (Pair) entry;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        Entity first = (Entity) pair.component1();
        // The cast is unchecked, so a non-null entity that does not implement PopularityProvider
        // throws ClassCastException here.
        return FlowOpsKt.orDefaultFlow(first != null ? ((PopularityProvider) first).getPopularity(user) : null);
    }

    public PopularityValue(User user) {
        super(1);
        this.user = user;
    }

    public final User user;
}
