package app.signup.step;

import app.account.StringResources;
import app.accounts.UsernameInputView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a loading label on Next and disables it while the username status is LOADING.
 */
public final class UsernameStatusAction extends Lambda<Unit> implements Function2<UsernamePage, UsernameInputView.Status, Unit> {
    public static final UsernameStatusAction instance = new UsernameStatusAction();

    public UsernameStatusAction() {
        super(2);
    }

    @Override
    public Unit invoke(UsernamePage p0, UsernameInputView.Status p1) {
        boolean loading = false;
        if (p1 == UsernameInputView.Status.LOADING) {
            loading = true;
            p0.setNextButtonText(p0.getResources().getString(StringResources.utils_common_loading___));
        } else {
            p0.setNextButtonText(null);
        }
        // Set after the label. It refreshes only when the flag actually changes.
        p0.setForceNextDisabled(loading);

        // Always refreshes, so non-loading status changes still update the button.
        p0.refreshNextButton();

        return Unit.INSTANCE;
    }
}
