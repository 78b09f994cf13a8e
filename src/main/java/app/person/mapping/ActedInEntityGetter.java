/*
 * Maps an acted-in aggregation to the observable of its related entity. The shared INSTANCE lets
 * callers pass one reusable one-argument function wherever an aggregation needs turning into its
 * entity.
 */
package app.person.mapping;

import app.data.async.Observable;
import app.entity.Entity;
import com.syvorix.android.femaentities.entities.ActedIn_Aggregation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class ActedInEntityGetter extends Lambda<Observable<? extends Entity>> implements Function1<ActedIn_Aggregation, Observable<? extends Entity>> {
    public static final ActedInEntityGetter INSTANCE = new ActedInEntityGetter();

    public ActedInEntityGetter() {
        // The 1 given to Lambda is the function's arity, matching the single parameter of
        // Function1.
        super(1);
    }

    @NotNull
    public final Observable<Entity> invoke(@NotNull ActedIn_Aggregation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The entity observable is returned as is, with no wrapping or default.
        return it.getEntity();
    }
}
