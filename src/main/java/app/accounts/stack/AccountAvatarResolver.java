package app.accounts.stack;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.image.request.Image2;
import app.menu.icons.ImageAttributesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves the avatar image to show for an account.
 * Local accounts use the given [fallback] avatar;
 * other accounts use the image of their user's avatar.
 */
public final class AccountAvatarResolver extends Lambda<Observable<? extends Image2>> implements Function2<WorkContext, UserAccount, Observable<? extends Image2>> {
    public final Observable<? extends Image2> fallback;

    public AccountAvatarResolver(Observable<? extends Image2> fallback) {
        super(2);
        this.fallback = fallback;
    }

    @Override
    public Observable<? extends Image2> invoke(WorkContext receiver, UserAccount u) {
        // Local accounts never read u.user here, and every local account shares the same fallback
        // observable instance.
        return u.isLocal() ? fallback : ImageAttributesKt.toImageAttribute(u.user.getAvatar());

    }
}
