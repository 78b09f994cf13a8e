package app.screen.entityselect;

import android.content.Context;

import app.core.StringResources2;
import app.ui.util.ToastUtils;
import app.image.request.ImageResult;

import com.syvorix.android.everyfad.screen.ImageGalleryStackItem;

/**
 * Handles the result of an image load. A failure shows an error toast, and success passes the
 * drawable to the callback.
 */
public final class ImageLoadResultHandler extends p3.u.c.k implements p3.u.b.l<ImageResult, p3.m> {
    public final ImageGalleryStackItem item;
    public final p3.u.b.l callback;

    public ImageLoadResultHandler(ImageGalleryStackItem imageGalleryStackItem, p3.u.b.l callback) {
        super(1);
        this.item = imageGalleryStackItem;
        this.callback = callback;
    }

    @Override // p3.u.b.l
    public p3.m invoke(ImageResult imageResult) {
        ImageResult imageResult2 = imageResult;
        // On a null result the callback is not called, so the caller gets nothing on failure.
        if (imageResult2 == null) {
            Context context = this.item.getHostContext();
            p3.u.c.j.d(context, "context");
            ToastUtils.showToastResource(context, StringResources2.utils_common_error, 0);
        } else {
            this.callback.invoke(imageResult2.drawable);
        }
        return p3.m.a;
    }
}
