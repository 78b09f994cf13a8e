/*
 * Maps an external account kind to its provider, the object that the login and remove click paths
 * and the status text later need. It only reads the kind's handler field.
 */
package app.accounts;

import app.external.ExternalAccountProvider;
import app.external.ExternalAccountKind;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountStateMapper extends Lambda<ExternalAccountProvider> implements Function2<WorkContext, ExternalAccountKind, ExternalAccountProvider> {
    public static final AccountStateMapper INSTANCE = new AccountStateMapper();

    public AccountStateMapper() {
        super(2);
    }


    @Override
    public ExternalAccountProvider invoke(final WorkContext $receiver, final ExternalAccountKind kind) {
        final ExternalAccountProvider externalInfo;
        // without a known kind there is no handler
        if(kind == null) externalInfo = null;
        else {
            // The handler is the kind's provider.
            externalInfo = kind.handler;
        }


        // A null result reaches the click listeners and LoginOkTransform, which throw
        // NullPointerException on a null provider.
        return externalInfo;
    }
}
