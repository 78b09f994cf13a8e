package app.accounts;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.syvorix.android.femaentities.entities.ExternalAccountType;
import com.syvorix.android.femaentities.entities.UserExternalAccount_Aggregation;

import app.core.client.entities.ui.views.ObservableContentView;
import app.core.client.fields.EntityField;
import app.core.client.users.ExternalAccounts;
import app.account.UserAccount;
import app.core.client.users.external.LoginDialogContentTransform;
import app.core.client.users.external.LoginDialogViewFactory;
import app.core.client.util.ThemeUtils;
import app.core.kit.observable.ChangePolicies;
import app.core.kit.observable.ComputedObservable;
import app.data.async.Observable;
import app.core.kit.observable.ops.Observables;
import kotlin.Pair;
import shared.common.android.ext.Extensions;

/**
 * Row click: opens a dialog whose content follows the linked account's login state and type.
 */
public final class LoginClickListener implements View.OnClickListener {

    /**
     * First must be a UserAccount and second a UserExternalAccount_Aggregation. The casts in
     * onClick fail for anything else.
     */
    public final Pair loginAccountData;
    public final ExternalAccounts.TypeHandler loginDialogType;

    public final LoginClickListenerFactory loginClickParent;

    public LoginClickListener(final ExternalAccounts.TypeHandler loginDialogType, final Pair loginAccountData, final
    LoginClickListenerFactory loginClickParent) {
        this.loginDialogType = loginDialogType;
        this.loginAccountData = loginAccountData;
        this.loginClickParent = loginClickParent;

    }

    @Override
    public final void onClick(final View view) {

        ExternalAccounts.TypeHandler loginDialogType = this.loginDialogType;
        Context context = this.loginClickParent.context;
        final Pair loginAccountData = this.loginAccountData;
        final UserExternalAccount_Aggregation ueaa = (UserExternalAccount_Aggregation) loginAccountData.getSecond();
        final UserAccount forUser = (UserAccount) loginAccountData.getFirst();
        // The handler is only null-checked. A null handler raises a NullPointerException before
        // any dialog is built.
        if (loginDialogType == null) {
            throw null;
        }
        EntityField<Boolean> loginOk = ueaa.isLoginOk(forUser.user);
        EntityField<ExternalAccountType> accountType = ueaa.externalAccountType(forUser.user);
        // The dialog content is an observable of both fields, handed to ObservableContentView
        // rather than a fixed view.
        ComputedObservable content = Observables.rawTransform(new Observable[]{loginOk, accountType}, ChangePolicies.STRICT, new LoginDialogContentTransform(context, forUser, ueaa));
        // The dialog is created before its content view because LoginDialogViewFactory receives
        // the dialog.
        AlertDialog dialog = ThemeUtils.newAlertDialogBuilder(context, null, 2).create();
        ObservableContentView contentView = new ObservableContentView<>(context, content, new LoginDialogViewFactory(context, dialog));
        // 8 dp of padding on every side, converted for the view's density.
        Extensions.setPaddingAll(contentView, Extensions.dp(contentView, 8));
        // The view must be set before show.
        dialog.setView(contentView);
        dialog.show();

    }

}
