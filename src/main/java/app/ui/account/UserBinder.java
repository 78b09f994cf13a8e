/*
 * Binder that pushes a loaded user into an account actions view. It ignores every other kind of
 * signal.
 */
package app.ui.account;

import com.syvorix.android.femaentities.entities.User;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.ui.profile.AccountActionsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserBinder extends Lambda<Unit> implements Function2<AccountActionsView, Signal<? extends TaggedData<? extends User>>, Unit> {
    /**
     * Stateless, so one shared instance is reused.
     */
    public static final UserBinder INSTANCE = new UserBinder();

    public UserBinder() {
        super(2);
    }

    @Override
    public final Unit invoke(AccountActionsView $receiver, Signal<? extends TaggedData<? extends User>> ut) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(ut, "ut");
        // Signals other than Loaded leave the view as it is, so it keeps showing the last loaded
        // user.
        if (ut instanceof Loaded) {
            $receiver.setUser((TaggedData) ((Loaded) ut).value);
        }
        return Unit.INSTANCE;
    }
}
