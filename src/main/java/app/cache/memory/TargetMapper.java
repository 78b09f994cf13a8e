/*
 * Function that turns an Observable of Image2 into an Observable of ImageResult. It calls
 * ImageViewExtensions.toResult with the view and target captured at construction and null as the
 * last argument.
 */
package app.cache.memory;

import android.view.View;

import app.data.async.Observable;
import app.image.request.Image2;
import app.image.request.ImageResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TargetMapper extends Lambda<Observable<? extends ImageResult>> implements Function1<Observable<? extends Image2>, Observable<? extends ImageResult>> {
    public final View view;
    public final Observable target;

    public TargetMapper(View view, Observable target) {
        super(1);
        this.view = view;
        this.target = target;
    }

    @Override
    public Observable<? extends ImageResult> invoke(Observable<? extends Image2> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return ImageViewExtensions.toResult(it, this.view, this.target, null);
    }
}
