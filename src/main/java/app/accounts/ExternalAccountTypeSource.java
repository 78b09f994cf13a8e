/*
 * Reads the observable external account type for a pair of a signed-in account and its
 * external-account aggregation. UserExternalAccountView uses it as the first step of the chain
 * that ends in an account provider.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountTypeSource extends Lambda<Observable<? extends ExternalAccountType>>
        implements Function2<WorkContext, Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation>, Observable<? extends ExternalAccountType>> {

    public static final ExternalAccountTypeSource INSTANCE = new ExternalAccountTypeSource();

    public ExternalAccountTypeSource() {
        super(2);
    }

    @Override
    public Observable<? extends ExternalAccountType> invoke(final WorkContext $receiver, final Pair<? extends UserAccount, ? extends UserExternalAccount_Aggregation> it) {
        // The lookup takes the user held by the pair's first element; the aggregation comes from
        // the second element, cast before use.
        return ((UserExternalAccount_Aggregation) it.getSecond()).externalAccountType(it.getFirst().user);
    }
}
