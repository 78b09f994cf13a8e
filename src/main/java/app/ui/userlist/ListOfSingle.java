/*
 * Wraps one entity in a single-element list. It works as a two-argument function whose
 * work-context receiver is checked but not otherwise used. INSTANCE is shared because it holds no
 * state.
 */
package app.ui.userlist;

import app.data.async.WorkContext;
import app.entity.Entity;
import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListOfSingle extends Lambda<List<? extends Entity>> implements Function2<WorkContext, Entity, List<? extends Entity>> {

    public static final ListOfSingle INSTANCE = new ListOfSingle();

    public ListOfSingle() {
        super(2);
    }

    @Override
    public List<? extends Entity> invoke(WorkContext receiver, Entity it) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.listOf(it);
    }
}
