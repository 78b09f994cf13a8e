/*
 * Turns a pair of a signed-in account and its external-account aggregation into an observable
 * icon. It reads the external account type for the account's user, then chains that type through
 * AccountIconGetter.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.Image;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountImageMapper extends Lambda<Observable<? extends Image>>
        implements Function2<WorkContext, Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>, Observable<? extends Image>> {

    public static final AccountImageMapper INSTANCE = new AccountImageMapper();

    public AccountImageMapper() {
        super(2);
    }

    @Override
    public Observable<? extends Image> invoke(final WorkContext $receiver, final Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation> dpair) {
        // The pair's first element supplies the user whose account type is read, and the second
        // supplies the aggregation it is read from.
        return ((UserExternalAccount_Aggregation) dpair.getSecond()).externalAccountType(dpair.getFirst().user).flatMap(AccountIconGetter.INSTANCE);
    }

}
