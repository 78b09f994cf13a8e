/*
 * Handles a click on an external account row by opening a dialog that lists the actions for that
 * account, built from whether its login is valid and from its account type. The factory supplies
 * the provider and the (account, aggregation) pair. The provider is only checked for null, and the
 * factory's context serves both the dialog and its content.
 */
package app.accounts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.ui.gallery.AsyncContentView;
import app.external.ExternalAccountProvider;
import app.account.UserAccount;
import app.external.ExternalAccountActionsTransform;
import app.external.AccountListViewFactory;
import app.ui.util.ViewStyles;
import app.data.async.FlowStrategies;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.Pair;
import app.util.ViewUtils;

public final class LoginClickListener implements View.OnClickListener {

    /**
     * A raw Pair holding the UserAccount first and the UserExternalAccount_Aggregation second,
     * cast back on each click.
     */
    public final Pair loginAccountData;
    public final ExternalAccountProvider loginDialogType;

    public final LoginClickListenerFactory loginClickParent;

    public LoginClickListener(final ExternalAccountProvider loginDialogType, final Pair loginAccountData, final
    LoginClickListenerFactory loginClickParent) {
        this.loginDialogType = loginDialogType;
        this.loginAccountData = loginAccountData;
        this.loginClickParent = loginClickParent;

    }

    @Override
    public final void onClick(final View view) {

        ExternalAccountProvider loginDialogType = this.loginDialogType;
        Context context = this.loginClickParent.context;
        final Pair loginAccountData = this.loginAccountData;
        final UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation) loginAccountData.getSecond();
        final UserAccount forUser = (UserAccount) loginAccountData.getFirst();
        // A null provider ends the click with a NullPointerException before any dialog is built.
        if (loginDialogType == null) {
            throw null;
        }
        Observable<Boolean> loginOk = ueaa.isLoginOk(forUser.user);
        Observable<ExternalAccountType> accountType = ueaa.externalAccountType(forUser.user);
        // The login-ok flag and the account type are combined, and ExternalAccountActionsTransform
        // turns them into the dialog's content.
        Observable content = FlowKt.combineAttributes(new Observable[]{loginOk, accountType}, FlowStrategies.SYNC, new ExternalAccountActionsTransform(context, forUser, ueaa));
        AlertDialog dialog = ViewStyles.createThemedContext(context, null, 2).create();
        // The dialog is created first because AccountListViewFactory takes it as an argument.
        AsyncContentView contentView = new AsyncContentView<>(context, content, new AccountListViewFactory(context, dialog));
        ViewUtils.setPaddingAll(contentView, app.ui.util.Dimens.DP8);
        dialog.setView(contentView);
        dialog.show();

    }

}
