/*
 * Produces the display name of an external account's type. It reads the type for the pair's user
 * from the aggregation, then flat-maps it through AccountTypeNameTransform to a string.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountTypeNameMapper extends Lambda<Observable<? extends String>>
        implements Function2<WorkContext, Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>, Observable<? extends String>> {

    public static final AccountTypeNameMapper INSTANCE = new AccountTypeNameMapper();

    public AccountTypeNameMapper() {
        super(2);
    }

    @Override
    public Observable<? extends String> invoke(final WorkContext $receiver, final Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation> dpair) {
        // AccountImageMapper and ExternalAccountTypeSource do the same lookup and differ only in
        // the final step, so a change to how the type is read has to be kept alike in all three.
        return ((UserExternalAccount_Aggregation) dpair.getSecond()).externalAccountType(dpair.getFirst().user).flatMap(app.external.AccountTypeNameTransform.INSTANCE);
    }

}
