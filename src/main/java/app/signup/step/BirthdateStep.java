/*
 * Provides the sign-up step where the user enters a birthdate or skips it. A DateInputLayout is
 * bound to the holder's day, month and year fields, so typing in it updates the shared sign-up
 * data. Validity, error display and the state of the next button all come from the picker's
 * validate call and its change listener. The skip button moves on without requiring a complete
 * date.
 */
package app.signup.step;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.account.Colors;
import app.account.StringResources;
import app.ui.widget.DateInputLayout;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.ui.theme.ResourceIds;
import app.base2.BaseApplication;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.threeten.bp.Year;

public final class BirthdateStep extends BaseSignUpStep {
    
    public final DateInputLayout birthdatePicker;
    
    public BirthdateStep(
        SignUpStackItem signUpStackItem,
        SignUpInfoHolder signUpInfoHolder,
        int resultCode
    ) {
        // The description is the birthdate explanation followed by a line that joins two privacy
        // sentences with a concatenation format string.
        super(
            signUpStackItem, signUpInfoHolder, resultCode, ViewUtils.getString(StringResources.users_common_birthdate),
            ViewUtils.getString(StringResources.users_registration_birthdate_description) + "\n" + BaseApplication.getInstance().getString(
                ResourceIds.utils_sentence_concatenate,
                ViewUtils.getString(StringResources.users_privacy_this_information_is_private),
                ViewUtils.getString(StringResources.users_privacy_privacy_level_can_be_changed_later)
            )
        );
        birthdatePicker = new DateInputLayout(getContext(), signUpInfoHolder.dayOfMonth, signUpInfoHolder.month, signUpInfoHolder.year);
        // If the current year is Y, the picker accepts years from Y - 110 to Y + 5.
        int currentYear = Year.now().getValue();
        birthdatePicker.setMaxYear(currentYear + 5, null, null);
        birthdatePicker.setMinYear(currentYear - 110, null, null);
        // The done key on the last text box of the picker advances the step; returning true marks
        // the action as handled.
        birthdatePicker.getLastEditText().getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                goNext();
                return true;
            }
            return false;
        });
        
        LinearLayout.LayoutParams birthDateLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        birthDateLP.topMargin = Dimens.DP8;
        contentLayout.addView(birthdatePicker, birthDateLP);
        
        Button skipButton = addButton2();
        skipButton.setText(StringResources.utils_common_skip);
        skipButton.setTextColor(ColorUtils.resolveColor(getContext(), Colors.md_blue_grey_500));
        skipButton.setOnClickListener(view -> {
            // Skipping discards a partially entered birthdate
            if (!isValid()) {
                // Both the picker's text values and the shared holder fields are cleared, so a
                // later step does not see a half-entered date.
                birthdatePicker.dayText.setValue(null);
                birthdatePicker.monthText.setValue(null);
                birthdatePicker.yearText.setValue(null);
                birthdatePicker.setDate(null);
                this.infoHolder.dayOfMonth.setValue(null);
                this.infoHolder.month.setValue(null);
                this.infoHolder.year.setValue(null);
            }
            // Skip always advances, whether the entry was cleared or already valid.
            goNext();
        });
        
        addNextButton();
        
        // Any edit in the picker re-evaluates whether the next button is enabled.
        birthdatePicker.setOnSomethingChangesListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshNextButton();
                return Unit.INSTANCE;
            }
        });
    }
    
    @Override
    public void hideErrors() {
        birthdatePicker.errorView.setVisibility(View.INVISIBLE);
    }
    
    @Override
    public void showError() {
        // The error view becomes visible only when validation fails and is hidden again once the
        // entry validates.
        if (!birthdatePicker.validate()) {
            birthdatePicker.errorView.setVisibility(View.VISIBLE);
            birthdatePicker.validate();
        } else {
            birthdatePicker.errorView.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public boolean isValid() {
        return birthdatePicker.validate();
    }
    
    @Override
    public boolean hasInput() {
        // Any one of the three parts counts as input, even if the date is incomplete.
        return birthdatePicker.getYear().getValue() != null || birthdatePicker.getMonth().getValue() != null || birthdatePicker.getDayOfMonth().getValue() != null;
    }
    
}
