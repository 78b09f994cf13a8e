package app.accounts;

import android.content.Context;

import app.account.Colors;
import app.account.StringResources;
import app.dataflow.MutableField;
import app.ui.util.ColorUtils;
import f.a.a.b.account_signup.UsernameAvailabilityTask;

/**
 * Username field that checks, while the user types, whether the name is well formed and still
 * free. A name must be 3 to 32 characters long and contain no '@'.
 */
public class UsernameInputView
extends ValidatedInputLayout {
    /**
     * The status of the field; the same field as statusLiveData.
     */
    public final MutableField<Status> status;

    public UsernameInputView(Context context) {
        super(context, new UsernameAvailabilityTask(100L));
        this.status = this.statusLiveData;
        this.setHint(StringResources.users_common_username);
    }

    @Override
    public Status getInitialStatus() {
        return Status.INITIAL;
    }

    @Override
    public Status getForcedErrorStatus() {
        return Status.FORCED_ERROR;
    }

    @Override
    public ValidationResult<Status> computeStatus(Object object, boolean showErrors) {
        UsernameAvailabilityTask.AvailabilityStatus availability = (UsernameAvailabilityTask.AvailabilityStatus) object;
        switch (availability) {
            case ERROR: {
                // A failed check shows a yellow warning and does not block.
                String message = this.getResources().getString(StringResources.users_username_check_check_error);
                return new ValidationResult<Status>(Status.ERROR, message, ColorUtils.resolveColor(this.getContext(), Colors.md_yellow_600));
            }
            case TAKEN: {
                String message = this.getResources().getString(StringResources.users_username_check_username_not_available);
                return new ValidationResult<Status>(Status.TAKEN, message, ColorUtils.resolveColor(this.getContext(), Colors.md_red_500));
            }
            case INVALID: {
                // The message tells why the name is refused; it only appears when errors are to be
                // shown.
                int length = this.getEditText().getText().length();
                int messageId = length < 3 ? StringResources.users_username_check_username_too_short
                        : length > 32 ? StringResources.users_username_check_username_too_long
                        : StringResources.users_username_check_username_invalid;
                String message = showErrors ? this.getResources().getString(messageId) : null;
                return new ValidationResult<Status>(Status.INVALID, message, ColorUtils.resolveColor(this.getContext(), Colors.md_red_500));
            }
            case VALID: {
                String message = this.getResources().getString(StringResources.users_username_check_username_valid_and_available);
                return new ValidationResult<Status>(Status.AVAILABLE, message, ColorUtils.resolveColor(this.getContext(), Colors.md_green_600));
            }
            default:
                throw new IllegalStateException("Invalid username availability " + availability);
        }
    }

    @Override
    public CharSequence getLoadingMessage() {
        return this.getResources().getString(StringResources.users_username_check_loading___);
    }

    @Override
    public Status getLoadingStatus() {
        return Status.LOADING;
    }

    public static enum Status {
        AVAILABLE(true),
        TAKEN(false),
        INVALID(false),
        /**
         * A failed check counts as accepted, so it does not block. LOADING is not accepted while
         * the check is still pending.
         */
        ERROR(true),
        FORCED_ERROR(true),
        INITIAL(true),
        LOADING(false);

        public final boolean accepted;

        private Status(boolean accepted) {
            this.accepted = accepted;
        }
    }
}
