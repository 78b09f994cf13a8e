package app.accounts.stack;

import android.content.Context;
import android.view.View;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;
import com.syvorix.android.cloud.screen.UserProfileStackItem;
import com.syvorix.android.femaentities.entities.User;

/**
 * Click listener attached to each account avatar ([avatarView]) in the
 * drawer stack. Tapping a *local* account's avatar shows the account menu;
 * tapping any other account's avatar opens its profile stack item and
 * hides the drawer.
 */
public final class AccountAvatarClickListener implements View.OnClickListener {
    public final AccountClickListenerFactory factory;
    public final UserAccount account;

    /**
     * Creates a new click listener for the given [account].
     *
     * @param factory Factory holding the host [avatarView], [accountManager] and [context].
     * @param account The [UserAccount] represented by this avatar.
     */
    public AccountAvatarClickListener(AccountClickListenerFactory factory, UserAccount account) {
        this.factory = factory;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        // There is no current-account check here. Any non-local account opens its profile, and any
        // local one opens the menu.
        if (!account.isLocal()) {
            Context context = factory.context;
            User user = account.user;
            // The drawer is hidden only after a profile opens. The local-account menu leaves it
            // open.
            UserProfileStackItem.open(context, user, account.user);
            AccountDropdownView.hideDrawer(factory.accountManager);
        } else {
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new BaseApplication.MissingInstanceException(AccountManager.class);
            }
            // The menu context comes from the avatar view, not from the factory's context field.
            accountManager.showAccountMenu(factory.avatarView.getContext(), account);
        }

    }
}
