/*
 * Function object with one shared instance that binds an observable image to an ImageView and
 * returns Unit; its body matches EntityImageSetter.
 */
package app.ui.binding.display;

import android.widget.ImageView;

import app.data.async.Observable;
import app.image.request.Image2;
import app.ui.binding.ImageBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ImageSetterAlt extends Lambda<Unit> implements Function2<ImageView, Observable<? extends Image2>, Unit> {
    public static final ImageSetterAlt INSTANCE = new ImageSetterAlt();

    @Override
    public Unit invoke(ImageView view, Observable<? extends Image2> image) {
        // Mask 2 replaces the null transformation with NULL_STATE.
        ImageBindings.setImageWithDefaults(view, image, null, 2);
        return Unit.INSTANCE;
    }

    public ImageSetterAlt() {
        super(2);
    }
}
