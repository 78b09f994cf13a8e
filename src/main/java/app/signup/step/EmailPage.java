/*
 * Sign-up step for the email address. The field is bound both ways to infoHolder.email, and its
 * lookup status drives the page through EmailStatusAction, which updates the login link and the
 * next button. The step is valid only when that status is AVAILABLE or ERROR. Each text edit
 * strips spaces and then refreshes the next button.
 */
package app.signup.step;

import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.account.StringResources;
import app.accounts.EmailField;
import app.accounts.ListItemTextView;

import app.util.ViewUtils;

public final class EmailPage extends BaseSignUpStep implements TextWatcher {

    public final EmailField emailField;
    public final View loginLink;

    public EmailPage(SignUpStackItem signUpStackItem, SignUpInfoHolder signUpInfoHolder, int stepIndex) {
        super(signUpStackItem, signUpInfoHolder, stepIndex, ViewUtils.getString(StringResources.users_common_email), ViewUtils.getString(StringResources.users_registration_email_description));

        emailField = new EmailField(getContext());
        emailField.getEditText().addTextChangedListener(this);
        // The keyboard's done action tries to advance, and goNext validates first.
        emailField.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                goNext();
                return true;
            } else {
                return false;
            }
        });
        contentLayout.addView(emailField);

        loginLink = new ListItemTextView(getContext());
        ((ListItemTextView) loginLink).setText(StringResources.users_common_if_registered_click_to_login);
        loginLink.setOnClickListener(new LoginClickListener(this));
        // Stays hidden until the status reports the address as taken.
        loginLink.setVisibility(View.GONE);
        contentLayout.addView(loginLink);

        addNextButton();

        // A null email shows as an empty field, and an empty field is stored back as null.
        emailField.setTwoWayText(
                signUpInfoHolder.email.mapBidirectional(
                        EmailStringMapper.emptyIfNull,
                        EmailStringMapper.nullIfBlank
                )
        );

        ViewUtils.observe(this, emailField.statusLiveData, EmailStatusAction.instance);
    }

    @Override
    public boolean hasInput() {
        String input = this.infoHolder.email.getValue();
        return input != null && input.length() != 0;
    }

    @Override
    public boolean isValid() {
        // TAKEN, LOADING and every other status fail, so next stays blocked until a lookup ends in
        // AVAILABLE or ERROR.
        return emailField.statusLiveData.getValue() == EmailField.EmailValidity.AVAILABLE || emailField.statusLiveData.getValue() == EmailField.EmailValidity.ERROR;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // UNUSED
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // UNUSED
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Removes each Unicode space separator in place, stepping i back after a delete so that
        // the character shifted into slot i is checked too. Example: "a  b" becomes "ab". Deleting
        // edits the Editable, which calls afterTextChanged again, and that pass finds no spaces.
        for (int i = 0; i < editable.length(); i++) {
            if (Character.isSpaceChar(editable.charAt(i))) {
                editable.delete(i, i + 1);
                i--;
            }
        }
        refreshNextButton();
    }

    @Override
    public void onShow() {
        emailField.cancelPendingLoad();
    }

    @Override
    public void hideErrors() {
        emailField.setShowAnyError(false);
    }

    @Override
    public void showError() {
        emailField.setShowAnyError(true);
    }

    public static final void showLoginLink(EmailPage emailPage) {
        // On API 19 and up, the delayed transition animates the column as the link appears.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) TransitionManager.beginDelayedTransition(emailPage.contentLayout);
        emailPage.loginLink.setVisibility(View.VISIBLE);
    }

    public static final void hideLoginLink(EmailPage emailPage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) TransitionManager.beginDelayedTransition(emailPage.contentLayout);
        emailPage.loginLink.setVisibility(View.GONE);
    }
}
