/*
 * Pairs every entity in a list with its label, producing an observable list of entity-label pairs.
 * zipWith applies an EntityLabelMapper to each entity. That mapper reads both the user stored here
 * and the adapter behind parent, so both fields are shared with it.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.entity.Entity;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class EntityLabelsMapper extends Lambda<Observable<? extends List<? extends Pair<? extends Entity, ? extends CharSequence>>>> implements Function1<List<? extends Entity>, Observable<? extends List<? extends Pair<? extends Entity, ? extends CharSequence>>>> {

    public final EntityLabelsScope parent;

    /**
     * Tagged data whose user is passed to the label lookup for each entity.
     */
    public final TaggedData user;

    public EntityLabelsMapper(EntityLabelsScope entityLabelsScope, TaggedData taggedData) {
        super(1);
        this.parent = entityLabelsScope;
        this.user = taggedData;
    }

    public final Observable<? extends List<? extends Pair<? extends Entity, ? extends CharSequence>>> invoke(List<? extends Entity> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A new EntityLabelMapper is built on each call, but it holds only a reference back to
        // this object.
        return FlowOpsKt.zipWith(it, new EntityLabelMapper(this));
    }
}
