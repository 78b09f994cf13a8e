/*
 * Stateless mapping from a SorterType to the observable of its sorter type id. It is shared
 * through INSTANCE and supplies the id that SorterParser reads at index 0.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.SorterType;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SorterTypeIdMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, SorterType, Observable<? extends String>> {
    public static final SorterTypeIdMapper INSTANCE = new SorterTypeIdMapper();
    public SorterTypeIdMapper() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, SorterType sorterType) {
        // Both arguments must be non-null; Kotlin's check throws otherwise.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(sorterType, "it");
        return sorterType.getFemaSorterTypeId();
    }
}
