/*
 * Stateless mapping from a FilterType to the observable of its filter type id. It is shared
 * through INSTANCE and used by FilterStyleMapper to feed the id into FilterStyleParser.
 */
package app.display.sync;

import com.syvorix.android.femaentities.entities.FilterType;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterTypeIdMapper extends Lambda<Observable<? extends String>> implements Function2<WorkContext, FilterType, Observable<? extends String>> {
    public static final FilterTypeIdMapper INSTANCE = new FilterTypeIdMapper();
    public FilterTypeIdMapper() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(WorkContext receiver, FilterType filterType) {
        // Both arguments must be non-null; Kotlin's check throws otherwise.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(filterType, "it");
        return filterType.getFemaFilterTypeId();
    }
}
