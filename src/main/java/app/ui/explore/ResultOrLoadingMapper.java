/*
 * Turns an image load signal into a field. A Loaded signal with a non-null image is wrapped as it
 * is. Otherwise the binding observable is loaded for the view through
 * ImageViewExtensions.toResult, with ConstantValueState.NULL as its fallback, and the field built
 * from that result is used instead.
 */
package app.ui.explore;

import android.view.View;

import app.cache.memory.ImageViewExtensions;
import app.dataflow.Field2;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.Observable;
import app.data.async.Signal;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.image.request.ImageResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultOrLoadingMapper extends Lambda<Field2<? extends Signal<? extends ImageResult>>> implements Function1<Signal<? extends ImageResult>, Field2<? extends Signal<? extends ImageResult>>> {
    public final Observable binding;
    public final View view;

    public ResultOrLoadingMapper(Observable observable, View view) {
        super(1);
        this.binding = observable;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function1
    public Field2<? extends Signal<? extends ImageResult>> invoke(Signal<? extends ImageResult> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if ((result instanceof Loaded) && ((Loaded) result).value != null) {
            return ParcelUtil.findOrCreateField(result);
        }
        Observable observable = this.binding;
        View view = this.view;
        Field2 asFlow = ImageViewExtensions.toResult(observable, view, ConstantValueState.NULL, null).asFlow();
        // While the original signal is still Loading, every Loaded result from the fallback field
        // is rewrapped by ToLoadedResultMapper as a FallbackResult. For other signals, such as a
        // Loaded signal with a null value, the fallback field is returned unchanged.
        if (result instanceof Loading) {
            return asFlow.map(ToLoadedResultMapper.INSTANCE);
        }
        return asFlow;
    }
}
