/*
 * AccountStackView's constructor registers this on the current-account flow. It ignores the
 * signal's value and defers to refreshAvatars, which reruns the layout on the main thread.
 */
package app.accounts.stack;

import app.account.UserAccount;
import app.data.async.Signal;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Refreshes an [AccountStackView] when the current account changes.
 */
public final class StackRefreshOnAccount extends Lambda<Unit> implements Function2<AccountStackView, Signal<? extends UserAccount>, Unit> {
    public static final StackRefreshOnAccount INSTANCE = new StackRefreshOnAccount();

    public StackRefreshOnAccount() {
        super(2);
    }

    @Override
    public Unit invoke(AccountStackView view, Signal<? extends UserAccount> signal) {
        // updateAvatars reads the current account again itself, so the signal is not needed.
        AccountStackView.refreshAvatars(view);
        return Unit.INSTANCE;
    }
}
