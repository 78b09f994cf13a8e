/*
 * A no-argument Kotlin function that opens the external-account disconnect dialog, built from the
 * context, user info and external account held by the ExternalAccountActionsTransform in request.
 * Indexes 0, 1 and 2 run the same call, so the result does not depend on which of them the
 * instance was built with.
 */
package unnamed;

import app.external.DisconnectExternalAccountDialog;
import app.external.ExternalAccountActionsTransform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActionRunnable extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object request;

    public ActionRunnable(int index, Object request) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.index = index;
        this.request = request;
    }

    @Override
    public final Unit invoke() {
        switch (index) {
            case 0:
                DisconnectExternalAccountDialog.INSTANCE.show(((ExternalAccountActionsTransform) request).context, ((ExternalAccountActionsTransform) request).userInfo, ((ExternalAccountActionsTransform) request).externalAccount);
                return Unit.INSTANCE;
            case 1:
                DisconnectExternalAccountDialog.INSTANCE.show(((ExternalAccountActionsTransform) request).context, ((ExternalAccountActionsTransform) request).userInfo, ((ExternalAccountActionsTransform) request).externalAccount);
                return Unit.INSTANCE;
            case 2:
                DisconnectExternalAccountDialog.INSTANCE.show(((ExternalAccountActionsTransform) request).context, ((ExternalAccountActionsTransform) request).userInfo, ((ExternalAccountActionsTransform) request).externalAccount);
                return Unit.INSTANCE;
            default:
                // Any index outside 0 to 2 throws NullPointerException when invoked, not when
                // constructed.
                throw null;
        }
    }
}
