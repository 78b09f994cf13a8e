/*
 * Maps one entity to an observable of its display label. It asks the entity adapter reached
 * through the parent chain, using the user held by the parent EntityLabelsMapper.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import app.entity.Entity;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntityLabelMapper extends Lambda<Observable<? extends CharSequence>> implements Function1<Entity, Observable<? extends CharSequence>> {

    public final EntityLabelsMapper parent;

    public EntityLabelMapper(EntityLabelsMapper entityLabelsMapper) {
        super(1);
        this.parent = entityLabelsMapper;
    }

    public final Observable<? extends CharSequence> invoke(Entity it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The adapter is reached through two parent links, so this mapper works only when built by
        // an EntityLabelsMapper whose own parent holds that adapter.
        return FlowOpsKt.orDefaultFlow(this.parent.parent.this$0.entityAdapter.getEntityLabel(this.parent.user.user, it));
    }
}
