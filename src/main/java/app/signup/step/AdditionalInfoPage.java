/*
 * Builds the optional sign-up step for a complete name and a sex choice, on top of the shared step
 * layout. The name field is bound both ways to infoHolder.firstName, and every change to that
 * value refreshes the next button through RefreshAction. The spinner writes into infoHolder.sex
 * through SexSelectListener. Validation concerns only the name: after trimming it must be empty or
 * at least three characters long. A skip button and the next button share the bottom row, with
 * skip added first.
 */
package app.signup.step;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.account.Colors;
import app.account.StringResources;
import androidx.appcompat.R;
import app.accounts.SexSpinner;
import app.ui.widget.HintEditLayout;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;

import kotlin.text.StringsKt;

import app.util.ViewUtils;

public final class AdditionalInfoPage extends BaseSignUpStep {

    public final HintEditLayout completeNameField;
    public final SexSpinner sexField;

    @SuppressLint("PrivateResource")
    public AdditionalInfoPage(SignUpStackItem signUpStackItem, SignUpInfoHolder signUpInfoHolder, int stepIndex) {
        super(signUpStackItem, signUpInfoHolder, stepIndex, signUpStackItem.getContext().getString(StringResources.users_registration_additional_info_title), null);

        completeNameField = new HintEditLayout(getContext());
        completeNameField.setHint(getResources().getString(StringResources.utils_common_optional_field, getResources().getString(StringResources.users_common_complete_name)));
        completeNameField.setErrorEnabled(true);
        completeNameField.getEditText().setSingleLine(true);
        completeNameField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        // On the keyboard's done action, this scrolls down by a page while more than 20dp of
        // content remains below, and advances only once near the bottom. Example: content 1500px
        // tall, no padding, a view 1000px high and 20dp equal to 40px give a limit of 460, so
        // scrollY 0 scrolls and scrollY 470 calls goNext.
        completeNameField.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (getScrollY() < getChildAt(0).getHeight()
                        + getPaddingTop() + getPaddingBottom() - getHeight() - Dimens.dp(20)) {
                    smoothScrollBy(0, getHeight());
                } else {
                    goNext();
                }
                return true;
            } else {
                return false;
            }
        });
        contentLayout.addView(completeNameField);

        TextView sexLabel = new TextView(getContext());
        // API 23 and up take the setTextAppearance overload without a Context, while older
        // versions need the one with a Context. The color, size and typeface set afterwards
        // override the appearance, so they must stay after this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sexLabel.setTextAppearance(R.style.TextAppearance_AppCompat_Caption);
        } else {
            sexLabel.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Caption);
        }
        sexLabel.setTextColor(ColorUtils.getTextColor(getContext()));
        sexLabel.setTextSize(12f);
        sexLabel.setTypeface(Typeface.DEFAULT);
        sexLabel.setPadding(Dimens.DP4, 0, 0, 0);
        // The same text is reused as the spinner's prompt below.
        String labelText = getResources().getString(StringResources.utils_common_optional_field, getResources().getString(StringResources.users_common_sex));
        sexLabel.setText(labelText);
        contentLayout.addView(sexLabel);

        sexField = new SexSpinner(getContext());
        sexField.setPrompt(labelText);
        sexField.setOnSexSelected(new SexSelectListener(signUpInfoHolder));
        contentLayout.addView(sexField);

        // Added before addNextButton so that skip comes first in the shared button row.
        Button skip = addButton2();
        skip.setText(getResources().getString(StringResources.utils_common_skip));
        skip.setTextColor(ColorUtils.getColor(getContext(), Colors.md_blue_grey_500));
        skip.setOnClickListener(
                v -> {
                    // Clearing the name leaves an empty value, which isCompleteNameValid accepts,
                    // so a short name cannot block the skip.
                    completeNameField.getEditText().setText("");
                    goNext();
                }
        );

        addNextButton();

        // A null firstName shows as an empty field, and an empty field is stored back as null.
        completeNameField.setTwoWayText(signUpInfoHolder
                .firstName
                .mapBidirectional(NullableStringMapper.emptyIfNull, NullableStringMapper.nullIfBlank)
        );

        ViewUtils.observe(this, signUpInfoHolder.firstName, false, RefreshAction.instance);
    }

    private String getCompleteName() {
        String completeName = infoHolder.firstName.getValue();
        // Trims before the length checks so surrounding spaces don't count; null becomes the empty
        // string.
        if (completeName != null) completeName = StringsKt.trim(completeName).toString();
        if (completeName == null) completeName = "";
        return completeName;
    }

    public final boolean isCompleteNameValid() {
        String completeName = getCompleteName();
        // Empty passes because the field is optional. Example: "  Al " trims to "Al", which has
        // two characters and fails.
        return completeName.length() == 0 || completeName.length() >= 3;
    }

    @Override
    public boolean isValid() {
        return isCompleteNameValid();
    }

    @Override
    public void showError() {
        if (!isCompleteNameValid()) {
            // The 3 puts the minimum length into the message and matches the check in
            // isCompleteNameValid.
            completeNameField.setError(getResources().getString(StringResources.users_complete_name_error_too_short, 3));
        } else {
            completeNameField.setError(null);
        }
    }

    @Override
    public void hideErrors() {
        completeNameField.setError(null);
    }

    @Override
    public boolean hasInput() {
        // Reads the raw, untrimmed value, so a name made only of spaces counts as input even
        // though getCompleteName trims it to empty.
        String firstName = infoHolder.firstName.getValue();
        return firstName != null && firstName.length() > 0;
    }
}
