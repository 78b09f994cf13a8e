/*
 * A name input built on ValidatedInputLayout with a PasswordLengthChecker as its checker. It maps
 * each length status to a NameValidity plus an optional message and color. It has no loading or
 * forced-error states: those getters, getLoadingMessage and setForcedError all throw. The hint and
 * input type are set in the constructor.
 */
package app.accounts;

import android.content.Context;

import app.account.Colors;
import app.account.StringResources;
import f.a.a.b.account_signup.PasswordLengthChecker;
import app.ui.util.ColorUtils;

public class CompleteNameField
extends ValidatedInputLayout {
    @Override
    public ValidationResult<NameValidity> computeStatus(Object object, boolean showErrors) {
        PasswordLengthChecker.LengthStatus lengthStatus = (PasswordLengthChecker.LengthStatus) object;
        // An empty name only counts as too short when errors are to be shown
        if (lengthStatus == PasswordLengthChecker.LengthStatus.EMPTY) {
            lengthStatus = showErrors ? PasswordLengthChecker.LengthStatus.TOO_SHORT : PasswordLengthChecker.LengthStatus.VALID;
        }
        // Ordinal 1 gives TOO_SHORT with a red message that takes 3 as its format argument.
        // Ordinal 0 falls through to the VALID result with no message and color 0. Any other
        // ordinal throws.
        int n2 = lengthStatus.ordinal();
        switch (n2) {
            default: {
                throw new IllegalStateException();
            }
            case 1: {
                String string2 = this.getContext().getString(StringResources.users_complete_name_error_too_short, Integer.valueOf(3));
                int n4 = ColorUtils.resolveColor(this.getContext(), Colors.md_red_500);
                return new ValidationResult<NameValidity>(NameValidity.TOO_SHORT, string2, n4);
            }
            case 0: 
        }
        return new ValidationResult<NameValidity>(NameValidity.VALID, null, 0);
    }

    @Override
    public NameValidity getInitialStatus() {
        return NameValidity.INITIAL;
    }

    @Override
    public NameValidity getStartingStatus() {
        // The starting status is the same as the initial one.
        return this.getInitialStatus();
    }

    @Override
    public CharSequence getLoadingMessage() {
        throw new IllegalStateException();
    }

    public CompleteNameField(Context context) {
        super(context, new PasswordLengthChecker());
        this.setHint(StringResources.users_common_complete_name);
        this.getEditText().setInputType(8289);
    }

    @Override
    public NameValidity getForcedErrorStatus() {
        throw new IllegalStateException();
    }

    @Override
    public NameValidity getLoadingStatus() {
        throw new IllegalStateException();
    }

    @Override
    public void setForcedError(String error) {
        throw new UnsupportedOperationException();
    }

    /**
     * valid is false only for TOO_SHORT.
     */
    public static enum NameValidity {
        INITIAL(true),
        TOO_SHORT(false),
        VALID(true);

        public final boolean valid;

        private NameValidity(boolean bl) {
            this.valid = bl;
        }
    }
}
