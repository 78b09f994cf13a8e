/*
 * Maps a Collection to an observable list of its movies, split by release timing: index 0 gives
 * the distant-future items and index 1 the present or near-future items, both from
 * DistantFutureKt.
 */
package unnamed;

import app.entities.userdata.DistantFutureKt;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Collection;
import com.syvorix.android.femaentities.entities.Movie;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionMoviesSelector
        extends Lambda<Observable<? extends List<? extends Movie>>>
        implements Function2<WorkContext, Collection, Observable<? extends List<? extends Movie>>> {
    public final int index;

    public CollectionMoviesSelector(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Observable<? extends List<? extends Movie>> invoke(WorkContext workContext, Collection collection) {
        switch (index) {
            case 0:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                // A null collection is allowed here, unlike the WorkContext, and yields
                // ConstantValueState.NULL_STATE rather than an exception, so a missing collection
                // still produces an observable result.
                return collection == null ? ConstantValueState.NULL_STATE :
                        DistantFutureKt.getDistantFutureItems((Collection) collection);
            case 1:
                Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
                return collection == null ? ConstantValueState.NULL_STATE :
                        DistantFutureKt.getPresentOrNearFutureItems((Collection) collection);
            default:
                // Any index other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }
}
