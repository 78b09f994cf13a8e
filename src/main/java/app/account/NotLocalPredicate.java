/*
 * Predicate that is true for accounts that are not local, meaning those holding a token;
 * UserPickerView wraps it in FilterByPredicate to drop local accounts.
 */
package app.account;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotLocalPredicate extends Lambda<Boolean> implements Function1<UserAccount, Boolean> {
    public static final NotLocalPredicate instance = new NotLocalPredicate();

    @Override
    public final Boolean invoke(final UserAccount account) {
        Intrinsics.checkNotNullParameter(account, "it");
        return !account.isLocal();
    }

    public NotLocalPredicate() {
        super(1);
    }
}
