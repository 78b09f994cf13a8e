/*
 * Handles a click on an account row's remove button by opening DisconnectExternalAccountDialog for
 * that user and aggregation. It mirrors LoginClickListener: the provider is only checked for null,
 * and the context comes from the factory that created the listener.
 */
package app.accounts;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.external.ExternalAccountProvider;
import app.account.UserAccount;
import app.external.DisconnectExternalAccountDialog;
import kotlin.Pair;

public final class RemoveClickListener implements View.OnClickListener {

    /**
     * Holds the UserAccount first and the UserExternalAccount_Aggregation second, and both are
     * cast on each click.
     */
    public final Pair removeAccountData;
    public final ExternalAccountProvider removeDialogType;
    public final RemoveClickListenerFactory removeClickParent;

    @Override
    public final void onClick(final View view) {
        final ExternalAccountProvider removeDialogType = RemoveClickListener.this.removeDialogType;
        final Context context = RemoveClickListener.this.removeClickParent.context;
        final UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation)RemoveClickListener.this.removeAccountData.getSecond();
        final UserAccount forUser = (UserAccount)RemoveClickListener.this.removeAccountData.getFirst();
        // With a null provider the click throws NullPointerException and no dialog opens.
        if (removeDialogType == null) {
            throw null;
        }
        DisconnectExternalAccountDialog.INSTANCE.show(context, forUser, ueaa);
    }

    public RemoveClickListener(final ExternalAccountProvider removeDialogType, final Pair removeAccountData, final RemoveClickListenerFactory removeClickParent) {
        this.removeDialogType = removeDialogType;
        this.removeAccountData = removeAccountData;
        this.removeClickParent = removeClickParent;
    }
}
