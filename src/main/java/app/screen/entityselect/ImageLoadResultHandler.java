/*
 * Handles the result of an image load for the gallery screen. A null result shows the common error
 * toast in the gallery's host context. A non-null result passes its drawable to the callback given
 * at construction.
 */
package app.screen.entityselect;

import android.content.Context;

import app.core.StringResources2;
import app.ui.util.ToastUtils;
import app.image.request.ImageResult;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;

public final class ImageLoadResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<ImageResult, kotlin.Unit> {
    public final ImageGalleryStackItem item;
    /**
     * Untyped callback; it receives only the drawable from the result, never the ImageResult
     * itself.
     */
    public final kotlin.jvm.functions.Function1 callback;

    public ImageLoadResultHandler(ImageGalleryStackItem imageGalleryStackItem, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.item = imageGalleryStackItem;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public kotlin.Unit invoke(ImageResult imageResult) {
        // Null stands for a failed load here. The callback is not called on this path.
        if (imageResult == null) {
            Context context = this.item.getHostContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
            ToastUtils.showToastResource(context, StringResources2.utils_common_error, 0);
        } else {
            this.callback.invoke(imageResult.drawable);
        }
        return kotlin.Unit.INSTANCE;
    }
}
