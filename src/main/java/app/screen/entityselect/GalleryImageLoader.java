/*
 * Turns a possibly null Image2 into an observable image result for the gallery screen. When an
 * image is present, it creates a request from the gallery item's host context and returns that
 * request's target. When there is no image, or the target is null, it returns
 * ConstantValueState.NULL_STATE instead, so callers never get back a null observable.
 */
package app.screen.entityselect;

import android.content.Context;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import app.image.request.Image2;
import app.image.request.ImageResult;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;

public final class GalleryImageLoader extends kotlin.jvm.internal.Lambda<Observable<? extends ImageResult>> implements kotlin.jvm.functions.Function2<WorkContext, Image2, Observable<? extends ImageResult>> {
    public final ImageGalleryStackItem item;

    public GalleryImageLoader(ImageGalleryStackItem imageGalleryStackItem) {
        super(2);
        this.item = imageGalleryStackItem;
    }

    @Override // kotlin.jvm.functions.Function2
    public Observable<? extends ImageResult> invoke(WorkContext workContext, Image2 image2) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable observable = null;
        if (image2 != null) {
            // The host context comes from the gallery item at call time, not at construction.
            Context context = this.item.getHostContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            // The request is built with the fixed value 10000 for both numeric arguments and null
            // for the last one.
            observable = image2.createRequest(context, 10000, 10000, null).target;
        }
        if (observable == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            return ConstantValueState.NULL_STATE;
        }
        return observable;
    }
}
