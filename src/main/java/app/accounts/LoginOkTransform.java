/*
 * Produces the status text under an external account. Given the provider and the (account,
 * aggregation) pair, it reads whether the login for that user is valid and maps that flag through
 * AccountStatusMapper to a text. UserExternalAccountView runs it asynchronously through
 * reduceAttributes.
 */
package app.accounts;

import android.content.Context;

import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.external.ExternalAccountProvider;
import app.account.UserAccount;
import app.external.AccountStatusMapper;
import app.data.async.Observable;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoginOkTransform extends Lambda<Observable<? extends CharSequence>>
        implements Function2<WorkContext, List<? extends Loaded<?>>, Observable<? extends CharSequence>> {
    public final Context context;

    public LoginOkTransform(final Context context) {
        super(2);
        this.context = context;
    }

    @Override
    public Observable<? extends CharSequence> invoke(final WorkContext $this$rawThen, final List<? extends Loaded<?>> list) {
        // Index 0 is the provider and index 1 is the pair, matching the order of the combined
        // observables.
        final Object first = list.get(0).value;
        final Pair<?, ?> d = (Pair<?, ?>) list.get(1).value;
        final ExternalAccountProvider handler = (ExternalAccountProvider) first;
        final UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation) d.getSecond();
        final User user = ((UserAccount) d.getFirst()).user;
        // A null provider throws NullPointerException here, so no status text is produced.
        if (handler == null) {
            throw null;
        }
        return ueaa.isLoginOk(user).flatMap(new AccountStatusMapper(ueaa, user));
    }
}
