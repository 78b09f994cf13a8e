/*
 * Wraps hiding a dropdown view's drawer as a no-argument function, so the action can be stored and
 * invoked later without the caller holding the view.
 */
package app.accounts.stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function that hides the drawer of the given [AccountDropdownView].
 */
public final class AccountManagerRefresher extends Lambda<Unit> implements Function0<Unit> {
    public final AccountDropdownView accountManager;

    public AccountManagerRefresher(AccountDropdownView accountManager) {
        super(0);
        this.accountManager = accountManager;
    }

    @Override
    public Unit invoke() {
        AccountDropdownView.hideDrawer(accountManager);
        return Unit.INSTANCE;
    }
}
