package app.signup.step;

import app.account.StringResources;
import app.accounts.EmailField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Reacts to email status changes by toggling the login link and the Next button's loading state.
 */
public final class EmailStatusAction extends Lambda<Unit> implements Function2<EmailPage, EmailField.EmailValidity, Unit> {
    public static final EmailStatusAction instance = new EmailStatusAction();

    public EmailStatusAction() {
        super(2);
    }

    @Override
    public Unit invoke(EmailPage p0, EmailField.EmailValidity p1) {
        if (p1 == EmailField.EmailValidity.TAKEN) {
            EmailPage.showLoginLink(p0);
        } else {
            EmailPage.hideLoginLink(p0);
        }

        boolean loading = false;
        if (p1 == EmailField.EmailValidity.LOADING) {
            loading = true;
            // While loading, Next shows a loading label and is forced disabled.
            p0.setNextButtonText(p0.getResources().getString(StringResources.utils_common_loading___));
        } else {
            p0.setNextButtonText(null);
        }
        p0.setForceNextDisabled(loading);

        // Needed even when the forced state is unchanged, because setForceNextDisabled refreshes
        // only on a change.
        p0.refreshNextButton();

        return Unit.INSTANCE;
    }
}
