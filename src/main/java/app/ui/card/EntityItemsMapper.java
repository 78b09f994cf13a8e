/*
 * Maps one DisplayInfoHolder of consumed entities to an observable list of model items for the
 * recycler adapter. It reads the holder's listDisplay.result and flat-maps each result through a
 * ConsumedEntityFlow built from that same holder.
 */
package app.ui.card;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.display.sync.DisplayInfoHolder;
import app.recycler.fields.ModelItem;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntityItemsMapper extends Lambda<Observable<? extends List<? extends ModelItem<?>>>>
        implements Function2<WorkContext, DisplayInfoHolder<ConsumedEntity>, Observable<? extends List<? extends ModelItem<?>>>> {

    public static final EntityItemsMapper INSTANCE = new EntityItemsMapper();

    public EntityItemsMapper() {
        super(2);
    }

    @Override
    public Observable<? extends List<? extends ModelItem<?>>> invoke(WorkContext receiver, DisplayInfoHolder<ConsumedEntity> ed) {
        // The work context is only checked for null and is otherwise unused.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(ed, "ed");
        // A new ConsumedEntityFlow is created per call, holding the holder it was given.
        return ed.listDisplay.result.flatMap(new ConsumedEntityFlow(ed));
    }
}
