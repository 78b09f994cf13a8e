/*
 * Expands a UserPreferredImage into an observable triple of itself, its image type and its image,
 * both resolved for one user. The triple's order (preferred image, type, image) is the order the
 * menu click listeners read back with getFirst, getSecond and getThird.
 */
package app.screen.entityselect;

import app.data.async.Observable;
import data.result.transform.FlowKt;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.ImageType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserPreferredImage;

public final class PreferredImageTriple extends kotlin.jvm.internal.Lambda<Observable<? extends kotlin.Triple<? extends UserPreferredImage, ? extends ImageType, ? extends Image>>> implements kotlin.jvm.functions.Function1<UserPreferredImage, Observable<? extends kotlin.Triple<? extends UserPreferredImage, ? extends ImageType, ? extends Image>>> {
    public final User user;

    public PreferredImageTriple(User user) {
        super(1);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends kotlin.Triple<? extends UserPreferredImage, ? extends ImageType, ? extends Image>> invoke(UserPreferredImage userPreferredImage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userPreferredImage, "it");
        // The three observables are combined with FlowKt.zip3. The preferred image itself is
        // lifted into an observable with FlowKt.attributeOfValue so it can be zipped alongside the
        // two lookups.
        return FlowKt.zip3(FlowKt.attributeOfValue(userPreferredImage), userPreferredImage.imageType(this.user), userPreferredImage.image(this.user));
    }
}
