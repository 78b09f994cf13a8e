/*
 * Maps an account to its User; the shared INSTANCE is used when building usersFlow from
 * AccountManager's account list.
 */
package app.accounts.stack;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BasicUserExtractor extends Lambda<User> implements Function1<UserAccount, User> {
    public static final BasicUserExtractor INSTANCE = new BasicUserExtractor();

    public BasicUserExtractor() {
        super(1);
    }

    @Override
    public User invoke(UserAccount it) {
        return it.user;
    }
}
