/*
 * Sign-up step for the username, bound both ways to infoHolder.username. Each text change
 * refreshes the next button. Status changes from the field go through UsernameStatusAction, which
 * handles the loading label and the forced disable. The step is valid only when that status is
 * AVAILABLE or ERROR, and unlike the email step, the typed text is left unchanged.
 */
package app.signup.step;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.account.StringResources;
import app.accounts.UsernameInputView;
import view.binding.ViewBindingsKt;

import app.util.ViewUtils;

public final class UsernamePage extends BaseSignUpStep implements TextWatcher {

    public final UsernameInputView usernameField;

    public UsernamePage(SignUpStackItem signUpStackItem, SignUpInfoHolder signUpInfoHolder, int stepIndex) {
        super(signUpStackItem, signUpInfoHolder, stepIndex, ViewUtils.getString(StringResources.users_common_username), ViewUtils.getString(StringResources.users_registration_username_description));

        usernameField = new UsernameInputView(getContext());
        usernameField.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                goNext();
                return true;
            } else {
                return false;
            }
        });
        usernameField.getEditText().addTextChangedListener(this);
        contentLayout.addView(usernameField);

        addNextButton();

        // A null username shows as an empty field, and an empty field is stored back as null.
        ViewBindingsKt.setTwoWayText(
                usernameField.getEditText(),
                signUpInfoHolder.username
                        .mapBidirectional(UsernameStringMapper.emptyIfNull, UsernameStringMapper.nullIfBlank)
        );

        ViewUtils.observe(this, usernameField.status, false, UsernameStatusAction.instance);

        // Focus goes to the field when the page is built, so typing can start at once.
        usernameField.getEditText().requestFocus();
    }

    @Override
    public boolean hasInput() {
        String input = this.infoHolder.username.getValue();
        // Any stored non-empty value counts, including one made only of spaces.
        return input != null && input.length() > 0;
    }

    @Override
    public boolean isValid() {
        UsernameInputView.Status status = usernameField.status.getValue();
        // LOADING and every other status fail, so next waits until the check ends in AVAILABLE or
        // ERROR.
        return status == UsernameInputView.Status.AVAILABLE || status == UsernameInputView.Status.ERROR;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // UNUSED
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // UNUSED
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluates next on every edit, before any new status arrives.
        refreshNextButton();
    }

    @Override
    public void onShow() {
        usernameField.cancelPendingLoad();
    }

    @Override
    public void hideErrors() {
        usernameField.setShowAnyError(false);
    }

    @Override
    public void showError() {
        usernameField.setShowAnyError(true);
    }
}
