/*
 * Unwraps a StatList into its observable list of stats. It is the last flatMap step of the source
 * that CollectionView gives its stats view.
 */
package app.collection.detail;

import app.data.async.Observable;
import app.data.async.WorkContext;
import stats.Stat;
import stats.StatList;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemsSelector extends Lambda<Observable<? extends List<? extends Stat>>> implements Function2<WorkContext, StatList<?>, Observable<? extends List<? extends Stat>>> {
    public static final ItemsSelector INSTANCE = new ItemsSelector();

    @Override
    public Observable<? extends List<? extends Stat>> invoke(WorkContext receiver, StatList<?> it) {
        return it.observable;
    }

    public ItemsSelector() {
        super(2);
    }
}
