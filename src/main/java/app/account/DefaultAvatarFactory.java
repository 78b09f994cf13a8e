/*
 * One-argument function that builds the default user avatar image from a bundled drawable and uses
 * its WorkContext only for a null check; CloudSession.defaultAvatar wraps the shared instance in a
 * task.
 */
package app.account;

import app.data.async.WorkContext;
import app.image.request.Image2;
import app.image.source.DrawableSource;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultAvatarFactory extends Lambda<Image2> implements Function1<WorkContext, Image2> {
    public static final DefaultAvatarFactory instance = new DefaultAvatarFactory();

    public DefaultAvatarFactory() {
        super(1);
    }

    @Override
    public final Image2 invoke(WorkContext receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        DrawableSource source = new DrawableSource(CommonHelpers.appResources("BaseApplication.get()", "BaseApplication.get().resources"), app.core.DrawableIds.ic_default_user_avatar_80dp);
        return CommonHelpers.imageOf(source, "source", source);
    }
}
