/*
 * Applies a color filter to an ImageView through a Function2 returning Unit, so a value read by
 * ImageViewColorFilterGetter can be put back later.
 */
package app.view.binding;

import android.graphics.ColorFilter;
import android.widget.ImageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageViewColorFilterSetter extends Lambda<Unit> implements
        Function2<ImageView, ColorFilter, Unit> {
    public static final ImageViewColorFilterSetter INSTANCE = new ImageViewColorFilterSetter();

    public ImageViewColorFilterSetter() {
        super(2);
    }

    @Override
    public final Unit invoke(ImageView $receiver, ColorFilter it) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Only $receiver is null-checked. Passing null for it clears the filter, which restores a
        // view that had none.
        $receiver.setColorFilter(it);
        return Unit.INSTANCE;
    }
}
