/*
 * Maps an Image to the observable of its image type, as a shared stateless function. Its
 * WorkContext argument is only null-checked.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageType;

import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ImageTypeSelector extends Lambda<Observable<? extends ImageType>> implements Function2<WorkContext, Image, Observable<? extends ImageType>> {
    public static final ImageTypeSelector INSTANCE = new ImageTypeSelector();

    public ImageTypeSelector() {
        // The arity of 2 given to Lambda matches the WorkContext and Image parameters.
        super(2);
    }

    @Override
    public final Observable<? extends ImageType> invoke(WorkContext workContext, Image image) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(image, "it");
        return image.getImageType();
    }
}
