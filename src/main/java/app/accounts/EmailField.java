/*
 * An email input built on ValidatedInputLayout whose checker is an EmailAvailabilityCheck. It
 * turns each availability result into an EmailValidity, a message and a color. Unlike
 * CompleteNameField, it supports loading and forced-error states, and it takes its loading message
 * from resources.
 */
package app.accounts;

import android.content.Context;

import app.account.Colors;
import app.account.EmailAvailabilityCheck;
import app.account.StringResources;
import app.ui.util.ColorUtils;

public class EmailField
extends ValidatedInputLayout {
    public EmailField(Context context) {
        super(context, new EmailAvailabilityCheck(100L));
        this.getEditText().setInputType(33);
        this.setHint(StringResources.users_common_email);
    }

    @Override
    public EmailValidity getInitialStatus() {
        return EmailValidity.INITIAL;
    }

    @Override
    public EmailValidity getForcedErrorStatus() {
        return EmailValidity.FORCED_ERROR;
    }

    @Override
    public ValidationResult<EmailValidity> computeStatus(Object object, boolean showErrors) {
        EmailAvailabilityCheck.AvailabilityStatus status = (EmailAvailabilityCheck.AvailabilityStatus) object;
        // Mapping by ordinal: 0 is AVAILABLE (green), 1 is INVALID (red), 2 is TAKEN (red) and 3
        // is ERROR (yellow). Any other ordinal throws with the status in the message.
        int n2 = status.ordinal();
        String string3;
        switch (n2) {
            default: {
                throw new IllegalStateException("Invalid email validity " + status);
            }
            case 3: {
                string3 = this.getResources().getString(StringResources.users_email_check_check_error);
                n2 = ColorUtils.resolveColor(this.getContext(), Colors.md_yellow_600);
                return new ValidationResult<EmailValidity>(EmailValidity.ERROR, string3, n2);
            }
            case 2: {
                string3 = this.getResources().getString(StringResources.users_email_check_email_not_available);
                n2 = ColorUtils.resolveColor(this.getContext(), Colors.md_red_500);
                return new ValidationResult<EmailValidity>(EmailValidity.TAKEN, string3, n2);
            }
            case 1: {
                // For an invalid address the message is only shown when showErrors is set, but the
                // red color is returned either way.
                string3 = showErrors ? this.getResources().getString(StringResources.users_email_check_email_invalid) : null;
                n2 = ColorUtils.resolveColor(this.getContext(), Colors.md_red_500);
                return new ValidationResult<EmailValidity>(EmailValidity.INVALID, string3, n2);
            }
            case 0: {
                string3 = this.getResources().getString(StringResources.users_email_check_email_valid_and_available);
                n2 = ColorUtils.resolveColor(this.getContext(), Colors.md_green_600);
                return new ValidationResult<EmailValidity>(EmailValidity.AVAILABLE, string3, n2);
            }
        }
    }

    @Override
    public CharSequence getLoadingMessage() {
        String string2 = this.getResources().getString(StringResources.utils_common_loading___);
        return string2;
    }

    @Override
    public EmailValidity getLoadingStatus() {
        return EmailValidity.LOADING;
    }

    /**
     * valid is false for TAKEN, INVALID and LOADING; ERROR, FORCED_ERROR and INITIAL all count as
     * valid.
     */
    public static enum EmailValidity {
        AVAILABLE(true),
        TAKEN(false),
        INVALID(false),
        ERROR(true),
        FORCED_ERROR(true),
        INITIAL(true),
        LOADING(false);

        public final boolean valid;

        private EmailValidity(boolean bl) {
            this.valid = bl;
        }
    }
}
