/*
 * Stateless two-argument function that wraps one Entity in an observable set by delegating to
 * ViewUtils.toEntitySet. RelatedEntitiesMapper passes its single shared INSTANCE to flatMap.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.entity.Entity;
import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

public final class EntityToSetMapper extends Lambda<Observable<? extends Set<? extends Object>>>
implements Function2<WorkContext, Entity, Observable<? extends Set<? extends Object>>> {
    /**
     * The class keeps no fields, so this one object, created in the static block below, can serve
     * every caller.
     */
    public static final EntityToSetMapper INSTANCE;

    public EntityToSetMapper() {
        super(2);
    }

    public final Observable<? extends Set<? extends Object>> invoke(WorkContext $receiver, Entity it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The WorkContext receiver is only null-checked; the result depends on the entity alone.
        Intrinsics.checkNotNullParameter(it, "it");
        return ViewUtils.toEntitySet(it);
    }

    static {
        EntityToSetMapper entityToSetMapper;
        INSTANCE = entityToSetMapper = new EntityToSetMapper();
    }
}
