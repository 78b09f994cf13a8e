/*
 * Looks up whether an account's profile has warnings by calling profileHasWarnings on the
 * AccountManager singleton's cloud settings and returning that Boolean observable. The shared
 * INSTANCE is stateless.
 */
package app.accounts.stack;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves an account's flag observable through the
 * [AccountManager.cloudSettings] accountFlag function.
 */
public final class AccountFlagProvider extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, UserAccount, Observable<? extends Boolean>> {
    public static final AccountFlagProvider INSTANCE = new AccountFlagProvider();

    public AccountFlagProvider() {
        super(2);
    }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext receiver, UserAccount u) {
        AccountManager accountManager = AccountManager.instance;
        // Throws MissingInstanceException when the AccountManager singleton is not set, instead of
        // returning an empty observable.
        if (accountManager == null) {
            throw new BaseApplication.MissingInstanceException(AccountManager.class);
        }
        // The work context is not used, and the function's result is cast to a Boolean observable
        // without a check.
        return (Observable<? extends Boolean>) accountManager.cloudSettings.profileHasWarnings.invoke(u);

    }
}
