/*
 * Maps an explore block type to the observable string id that the type itself exposes, through one
 * shared stateless instance. The work context must be non-null but is not otherwise used, and a
 * null type is rejected before the id is read, so the result comes entirely from the type.
 */
package app.entity.display;

import app.data.async.Observable;
import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.ExploreBlockType;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExploreBlockTypeIdLambda extends Lambda<Observable<? extends String>> implements Function2<WorkContext, ExploreBlockType, Observable<? extends String>> {
    public static final ExploreBlockTypeIdLambda INSTANCE = new ExploreBlockTypeIdLambda();

    public ExploreBlockTypeIdLambda() {
        super(2);
    }

    public final Observable<? extends String> invoke(WorkContext receiver, ExploreBlockType it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getFemaExploreBlockTypeId();
    }
}
