/*
 * Gets the place-type observable out of ConsumedOptions, acting as an observable-producing step.
 * Null options, or a null result from getPlaceType, give ConstantValueState.NULL_STATE rather than
 * a null observable.
 */
package app.ui.consumption2;

import com.syvorix.android.femaentities.entities.ConsumedOptions;
import com.syvorix.android.femaentities.entities.PlaceType;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceTypeMapper extends Lambda<Observable<? extends PlaceType>> implements Function2<WorkContext, ConsumedOptions, Observable<? extends PlaceType>> {
    public PlaceTypeMapper() {
        super(2);
    }

    @Override
    public Observable<PlaceType> invoke(WorkContext $this$then, ConsumedOptions it) {
        // Only the context is null-checked; a null ConsumedOptions falls through to the fallback.
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable placeType = it != null ? it.getPlaceType() : null;
        return placeType != null ? placeType : ConstantValueState.NULL_STATE;
    }
}
