/*
 * Chain step that pairs the account captured at construction with each set of external account
 * aggregations it receives.
 */
package app.ui.account;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.WorkContext;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAccountsPairer extends Lambda<Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> implements Function2<WorkContext, Set<? extends UserExternalAccount_Aggregation>, Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> {

    /**
     * The account is fixed for the life of the instance, so every set passed through one pairer is
     * tagged with the same account.
     */
    public final UserAccount owner;

    public UserAccountsPairer(UserAccount user) {
        super(2);
        this.owner = user;
    }

    @Override
    public final Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>> invoke(WorkContext $receiver, Set<? extends UserExternalAccount_Aggregation> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        UserAccount userAccount = owner;
        // For example, with account A and the set {x, y}, the result is the pair (A, {x, y}); an
        // empty set is paired the same way.
        return new Pair<>(userAccount, it);
    }
}
