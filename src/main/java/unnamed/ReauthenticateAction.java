/*
 * Each id maps to one step of a reauthentication screen. Id 0 removes the item from its own stack.
 * Id 1 hides the message and then calls submit. Ids 2 and 3 only hide the message. Id 4 logs out
 * the user held in userState, if there is one, through the AccountManager singleton.
 */
package unnamed;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication.MissingApplicationException;
import app.ui.stack2.StackScreen;
import com.syvorix.android.cloud.screen.ReauthenticateStackItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Five actions on one ReauthenticateStackItem, chosen by id. stackItem must be that item, or the
 * cast throws ClassCastException.
 */
public final class ReauthenticateAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Object stackItem;

    public ReauthenticateAction(int id, Object stackItem) {
        super(0);
        this.variant = id;
        this.stackItem = stackItem;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                StackScreen screen = (ReauthenticateStackItem) this.stackItem;
                // The screen removes itself from the stack field it carries, which closes this
                // item.
                screen.stack.remove(screen);
                return Unit.INSTANCE;
            // The message is hidden before submit, so a message from an earlier attempt is cleared
            // before the new attempt starts.
            case 1:
                ((ReauthenticateStackItem) this.stackItem).setMessageVisible(false);
                ((ReauthenticateStackItem) this.stackItem).submit();
                return Unit.INSTANCE;
            case 2:
                ((ReauthenticateStackItem) this.stackItem).setMessageVisible(false);
                return Unit.INSTANCE;
            case 3:
                ((ReauthenticateStackItem) this.stackItem).setMessageVisible(false);
                return Unit.INSTANCE;
            case 4:
                // valueOrNull gives null when no user is known. In that case nothing happens and
                // the action still returns Unit.
                UserAccount lastUser = ((ReauthenticateStackItem) this.stackItem).userState.valueOrNull();
                if (lastUser != null) {
                    AccountManager accountManager = AccountManager.instance;
                    // A missing AccountManager instance is reported as
                    // MissingApplicationException, not skipped, but only when there is a user to
                    // log out.
                    if (accountManager != null) {
                        Intrinsics.checkNotNull(accountManager);
                        accountManager.logoutUser(lastUser, true, false);
                    } else {
                        throw new MissingApplicationException(AccountManager.class);
                    }
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
