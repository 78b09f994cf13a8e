/*
 * Gives the stored external-account name for a pair of a signed-in account and its account
 * aggregation, as an observable text that a view can bind to.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountNameMapper extends Lambda<Observable<? extends CharSequence>>
        implements Function2<WorkContext, Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>, Observable<? extends CharSequence>> {

    /**
     * One shared instance holds no state and is passed as the flatMap step wherever the name is
     * needed.
     */
    public static final AccountNameMapper INSTANCE = new AccountNameMapper();

    public AccountNameMapper() {
        // Arity 2 for the Kotlin Lambda base: the receiver context plus the pair.
        super(2);
    }

    @Override
    public Observable<? extends CharSequence> invoke(final WorkContext $receiver, final Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation> dpair) {
        // The account name as it is stored, for the signed-in account's user.
        return ((UserExternalAccount_Aggregation) dpair.getSecond()).accountName(dpair.getFirst().user);
    }


}
