/*
 * Converts an external account type into an ExternalAccountKind through
 * ViewUtils.toExternalAccountKind. In UserExternalAccountView it sits between reading the type and
 * picking the kind's provider.
 */
package app.accounts;

import com.syvorix.android.femaentities.entities.ExternalAccountType;

import app.external.ExternalAccountKind;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class ExternalAccountTypeToState extends Lambda<ExternalAccountKind> implements Function2<WorkContext, ExternalAccountType, ExternalAccountKind> {
    public static final ExternalAccountTypeToState INSTANCE = new ExternalAccountTypeToState();

    public ExternalAccountTypeToState() {
        super(2);
    }

    @Override
    public ExternalAccountKind invoke(final WorkContext $receiver, final ExternalAccountType it) {
        // AccountStateMapper, the next step, accepts a null kind and returns a null provider for
        // it.
        return ViewUtils.toExternalAccountKind(it);
    }

}
