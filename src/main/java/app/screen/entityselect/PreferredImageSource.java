/*
 * Function from an image type to the user's preferred image for one entity. The user and entity
 * are fixed at construction. Each call asks ImageAttributes.getPreferredImage for that user, that
 * entity and the given type.
 */
package app.screen.entityselect;

import app.entities.userdata.ImageAttributes;
import app.entity.Entity;
import app.data.async.Observable;

import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

public final class PreferredImageSource extends kotlin.jvm.internal.Lambda<Observable<? extends UserPreferredImage>> implements kotlin.jvm.functions.Function1<ImageType, Observable<? extends UserPreferredImage>> {
    public final User user;
    public final Entity entity;

    public PreferredImageSource(User user, Entity entity) {
        super(1);
        this.user = user;
        this.entity = entity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends UserPreferredImage> invoke(ImageType imageType) {
        // The image type must not be null; checkNotNullParameter throws if it is.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageType, "it");
        return ImageAttributes.getPreferredImage(this.user, this.entity, imageType);
    }
}
