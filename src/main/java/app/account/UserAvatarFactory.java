/*
 * Two-argument function that picks the avatar image source for a user: the shared default avatar
 * task for a null user, a bundled drawable for a fake user, and otherwise the user's own avatar
 * converted to an image attribute. CloudSession.bindUserAvatar creates one per ImageView and
 * flatMaps the user stream through it.
 */
package app.account;

import android.content.res.Resources;
import android.widget.ImageView;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.menu.icons.ImageAttributesKt;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAvatarFactory extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, User, Observable<? extends Image2>> {
    /**
     * Used only for its Resources when building the fake-user drawable; the function keeps the
     * view reachable for as long as the function itself is held.
     */
    public final ImageView imageView;

    public UserAvatarFactory(ImageView imageView) {
        super(2);
        this.imageView = imageView;
    }

    @Override
    public final Observable<Image2> invoke(WorkContext receiver, User user) {
        Observable<Image2> observableOf;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        if (user == null) {
            observableOf = CloudSession.defaultAvatar;
        } else if (user.isFake()) {
            // local (fake) users get a bundled avatar
            Resources resources = this.imageView.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "imageView.resources");
            DrawableSource source = new DrawableSource(resources, fema.moviesfad.R.drawable.ic_local_user_avatar_96dp);
            observableOf = CommonHelpers.observableImageOf(source, "source", source);
        } else {
            observableOf = ImageAttributesKt.toImageAttribute(user.getAvatar());
        }
        return observableOf;
    }
}
