/*
 * Chooses the menu actions for one external account from two combined values: whether it is
 * connected, and its account type. The type is converted to an ExternalAccountKind, and the result
 * is a list of pairs, each a string resource and the action to run, which ActionClickListener
 * later invokes. Every branch offers disconnect; reconnect or request sync is added depending on
 * the connection state and on the kind's handler.
 */
package app.external;

import android.content.Context;

import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.account.StringResources;
import app.account.UserAccount;
import unnamed.ActionRunnable;
import unnamed.ExternalAccountSyncAction;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.ViewUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ExternalAccountActionsTransform extends Lambda<List<? extends Pair<? extends Integer, ? extends Function0<? extends Unit>>>> implements Function2<WorkContext, List<? extends Loaded<?>>,
        List<? extends Pair<? extends Integer, ? extends Function0<? extends Unit>>>> {
    public final Context context;
    public final UserAccount userInfo;
    public final UserExternalAccount_Aggregation externalAccount;


    public ExternalAccountActionsTransform(Context context, UserAccount userInfo, UserExternalAccount_Aggregation externalAccount) {
        super(2);
        this.context = context;
        this.userInfo = userInfo;
        this.externalAccount = externalAccount;
    }

    @Override
    public List<? extends Pair<? extends Integer, ? extends Function0<? extends Unit>>> invoke(WorkContext $this$rawTransform, List<? extends Loaded<?>> list) {
        Object connected = list.get(0).value;
        ExternalAccountType externalAccountType = (ExternalAccountType) list.get(1).value;
        // The first value must be a non-null Boolean, since it is cast and then unboxed.
        boolean isConnected = (Boolean) connected;
        ExternalAccountKind kind = ViewUtils.toExternalAccountKind(externalAccountType);
        List actions;
        // A disconnected account of a known kind gets reconnect plus disconnect.
        if (!isConnected && kind != null) {
            actions = CollectionsKt.listOf(new Pair[]{new Pair<>(StringResources.users_external_accounts_reconnect_account,
                    new ExternalAccountSyncAction(0, kind, this)),
                    new Pair<>(StringResources.users_external_accounts_disconnection_action, new ActionRunnable(0, this))});
        } else {
            if (kind != null) {
                // Breaking out of this block, when the handler is missing or unavailable, falls
                // through to the disconnect-only list. An available handler returns request sync
                // plus disconnect instead.
                handler:
                {
                    ExternalAccountProvider handler = kind.handler;
                    if (handler == null ||
                            !handler.isAvailable())
                        break handler;
                    return CollectionsKt.listOf(new Pair[]{new Pair<>(StringResources.users_external_accounts_request_sync,
                            new ExternalAccountSyncAction(1, kind, this)),
                            new Pair<>(StringResources.users_external_accounts_disconnection_action, new ActionRunnable(1, this))});
                }
            }

            // Reached when the kind is null or has no available handler. For example, a connected
            // account whose handler reports isAvailable false gets only this entry.
            Pair disconnectAction = new Pair<>(StringResources.users_external_accounts_disconnection_action, new ActionRunnable(2, this));
            actions = kotlin.collections.CollectionsKt.listOf(disconnectAction);
        }
        return actions;
    }
}
