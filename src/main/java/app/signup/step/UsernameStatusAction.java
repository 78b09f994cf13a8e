/*
 * Turns each username status into next-button state. LOADING shows a loading label and forces the
 * button off, while any other status restores the default label and lifts the force. The final
 * refreshNextButton runs even when the forced flag was unchanged, since setForceNextDisabled
 * refreshes only on a change.
 */
package app.signup.step;

import app.account.StringResources;
import app.accounts.UsernameInputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UsernameStatusAction extends Lambda<Unit> implements Function2<UsernamePage, UsernameInputView.Status, Unit> {
    public static final UsernameStatusAction instance = new UsernameStatusAction();

    public UsernameStatusAction() {
        super(2);
    }

    @Override
    public Unit invoke(UsernamePage page, UsernameInputView.Status status) {
        boolean loading = false;
        if (status == UsernameInputView.Status.LOADING) {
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
