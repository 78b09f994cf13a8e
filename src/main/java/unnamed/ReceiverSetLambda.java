/*
 * Shared through FIRST and SECOND, which hold ids 0 and 1 and run the same steps. Both arguments
 * are null-checked, then the entity is passed to ViewUtils.idsOf. An id other than 0 or 1 reaches
 * the final else and throws NullPointerException.
 */
package unnamed;

import app.entity.Entity;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import java.util.Set;

/**
 * Maps an entity to the observable set from ViewUtils.idsOf. The work context is passed to
 * Intrinsics.checkNotNullParameter and not used for anything else.
 */
public final class ReceiverSetLambda extends Lambda<Observable<? extends Set<? extends Object>>> implements Function2<WorkContext, Entity, Observable<? extends Set<? extends Object>>> {
    public static final ReceiverSetLambda FIRST = new ReceiverSetLambda(0);
    public static final ReceiverSetLambda SECOND = new ReceiverSetLambda(1);
    public final int variant;

    public ReceiverSetLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends Set<? extends Object>> invoke(WorkContext $receiver, Entity it) {
        int i = this.variant;
        if (i == 0) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            // The entity is checked here, so a null never reaches idsOf.
            Intrinsics.checkNotNullParameter(it, "it");
            return ViewUtils.idsOf(it);
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter($receiver, "$receiver");
            Intrinsics.checkNotNullParameter(it, "it");
            return ViewUtils.idsOf(it);
        } else {
            throw null;
        }
    }
}
