/*
 * Chain step that takes an account and user pair and produces an observable of that account paired
 * with its filtered set of external account aggregations. The aggregations are read from the user,
 * each emitted set is paired with the account, and the result is passed on to the shared filter
 * step. A missing account fails the work context instead.
 */
package app.ui.account;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import app.data.async.WorkContextKt;
import app.external.DisconnectExternalAccountDialog;
import app.external.FilterAccountsPair;

import java.util.Set;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserAccountsLoader extends Lambda<Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>>> implements Function2<WorkContext, Pair<? extends UserAccount, ? extends User>, Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>>> {
    /**
     * The step holds no state, so one shared instance serves every caller.
     */
    public static final UserAccountsLoader INSTANCE = new UserAccountsLoader();

    public UserAccountsLoader() {
        super(2);
    }

    @Override
    public final Observable<? extends Pair<? extends UserAccount, ? extends Set<? extends UserExternalAccount_Aggregation>>> invoke(WorkContext $receiver, Pair<? extends UserAccount, ? extends User> $dstr$um$u) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter($dstr$um$u, "<name for destructuring parameter 0>");
        UserAccount um = $dstr$um$u.getFirst();
        User u = $dstr$um$u.getSecond();
        // Only the account is checked for null; the user from the pair is used directly below.
        if (um != null) {
            // The aggregations are requested from the pair's user, passing the account's own user
            // field.
            Observable aggrs = u.userExternalAccountAggregations(um.user);
            // Each emitted set is paired with this account, so the filter step sees the account
            // together with its aggregations.
            Observable obs = aggrs.mapTo(new UserAccountsPairer(um));
            Intrinsics.checkNotNullParameter(obs, "aggrs");
            return obs.flatMap(FilterAccountsPair.INSTANCE);
        }
        // This path never returns normally: if the fail call comes back, throw null raises a
        // NullPointerException.
        WorkContextKt.fail($receiver, null, null);
        throw null;
    }
}
