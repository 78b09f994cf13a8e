/*
 * Reacts to each email lookup status. It shows the login link only for TAKEN, and while LOADING it
 * puts a loading label on next and forces the button off. Any other status restores the default
 * label and lifts the force. The final refreshNextButton runs even when the forced flag didn't
 * change, since setForceNextDisabled refreshes only on a change.
 */
package app.signup.step;

import app.account.StringResources;
import app.accounts.EmailField;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EmailStatusAction extends Lambda<Unit> implements Function2<EmailPage, EmailField.EmailValidity, Unit> {
    public static final EmailStatusAction instance = new EmailStatusAction();

    public EmailStatusAction() {
        super(2);
    }

    @Override
    public Unit invoke(EmailPage page, EmailField.EmailValidity validity) {
        if (validity == EmailField.EmailValidity.TAKEN) {
            EmailPage.showLoginLink(page);
        } else {
            EmailPage.hideLoginLink(page);
        }

        boolean loading = false;
        if (validity == EmailField.EmailValidity.LOADING) {
            loading = true;
            page.setNextButtonText(page.getResources().getString(StringResources.utils_common_loading___));
        } else {
            page.setNextButtonText(null);
        }
        page.setForceNextDisabled(loading);

        page.refreshNextButton();

        return Unit.INSTANCE;
    }
}
