/*
 * AccountStackView registers this on the account-set flow. Like the current-account listener, it
 * discards the signal and schedules a full avatar relayout on the main thread through
 * refreshAvatars.
 */
package app.accounts.stack;

import app.account.UserAccount;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.Set;

/**
 * Refreshes an [AccountStackView] when the account set changes.
 * See its sibling [StackRefreshOnAccount].
 */
public final class StackRefreshOnAccountSet extends Lambda<Unit> implements Function2<AccountStackView, Signal<? extends Set<? extends UserAccount>>, Unit> {
    /**
     * The view comes in as the first argument, so this one stateless object serves every stack
     * view.
     */
    public static final StackRefreshOnAccountSet INSTANCE = new StackRefreshOnAccountSet();

    public StackRefreshOnAccountSet() {
        super(2);
    }

    @Override
    public Unit invoke(AccountStackView view, Signal<? extends Set<? extends UserAccount>> signal) {
        // updateAvatars reads the set again from AccountManager and treats a set that is not yet
        // loaded as empty.
        AccountStackView.refreshAvatars(view);
        return Unit.INSTANCE;
    }
}
