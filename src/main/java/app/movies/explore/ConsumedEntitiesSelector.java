/*
 * Picks the observable collection of consumed entities out of a DisplayInfoHolder.
 * ConsumedMoviesTab flatMaps its holder source through the shared INSTANCE, then maps the result
 * through EmptyMessageSelector to choose the list's placeholder text.
 */
package app.movies.explore;

import com.syvorix.android.femaentities.entities.ConsumedEntity;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.display.sync.DisplayInfoHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

public final class ConsumedEntitiesSelector extends Lambda<Observable<? extends Collection<? extends ConsumedEntity>>> implements Function2<WorkContext, DisplayInfoHolder<ConsumedEntity>, Observable<? extends Collection<? extends ConsumedEntity>>> {
    public static final ConsumedEntitiesSelector INSTANCE = new ConsumedEntitiesSelector();

    public ConsumedEntitiesSelector() {
        super(2);
    }

    @Override
    public final Observable<? extends Collection<? extends ConsumedEntity>> invoke(WorkContext workContext, DisplayInfoHolder<ConsumedEntity> displayInfoHolder) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(displayInfoHolder, "it");
        // Returns the holder's own observable by reference, so the caller sees whatever that
        // holder later emits.
        return displayInfoHolder.entities;
    }
}
