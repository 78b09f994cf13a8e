package app.accounts;

import app.core.client.users.ExternalAccounts;
import app.core.client.users.UsersComponent;
import app.external.ExternalAccountKind;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Chooses the type handler for an account kind. The result feeds the status text and both click
 * listeners of the row.
 */
public final class AccountStateMapper extends Lambda<ExternalAccounts.TypeHandler> implements Function2<WorkContext, ExternalAccountKind, ExternalAccounts.TypeHandler> {
    public static final AccountStateMapper INSTANCE = new AccountStateMapper();

    public AccountStateMapper() {
        super(2);
    }


    @Override
    public ExternalAccounts.TypeHandler invoke(final WorkContext $receiver, final ExternalAccountKind kind) {
        final ExternalAccounts.TypeHandler externalInfo;
        // without a known kind a default handler is used
        if(kind == null) externalInfo = new ExternalAccounts.TypeHandler();
        else {
            // Only a non-null kind needs UsersComponent. If the component is not yet set up, this
            // throws NotInitializedException instead of returning a handler.
            UsersComponent component = UsersComponent.instance;
            if (component == null) {
                throw new NotInitializedException(UsersComponent.class);
            }

            // The handler comes from the component's factory, keyed by kind.type.
            externalInfo = (ExternalAccounts.TypeHandler) component.telreDor.handlerFactory.invoke(kind.type);
        }


        return externalInfo;
    }
}
