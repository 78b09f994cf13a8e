/*
 * Defines the reasons a user can pick when reporting an entity, and the shared send routine. Each
 * reason pairs a server identifier with a text provider (ReasonLabel), an availability provider
 * (ReasonFlag) and a message requirement. sendReport is the single entry point used by both the
 * Report button and the keyboard send action. It validates the agreement boxes and the message,
 * shows progress, and issues a ReportPostRequest whose result is handled by SendCallback.
 */
package app.report;

import app.util.ViewUtils;
import android.app.ProgressDialog;
import android.content.Context;

import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.UserAccount;
import app.entity.Entity;
import app.core.StringResources2;
import app.report2.ReportPostRequest;
import app.ui.util.ToastUtils;
import app.base2.BaseApplication.NotInitializedException;
import app.data.async.Observable;

import kotlin.jvm.functions.Function1;

/**
 * A reason a user can pick when reporting an entity.
 */
public enum ReportReason {
    SPOILER("spoiler", ReasonLabel.SPOILER, ReasonFlag.SPOILER, false),
    DUPLICATE("duplicate", ReasonLabel.DUPLICATE, ReasonFlag.DUPLICATE),
    SPAM("spam", ReasonLabel.SPAM, ReasonFlag.SPAM, false),
    COPYRIGHT("copyright_issue", ReasonLabel.COPYRIGHT, ReasonFlag.COPYRIGHT),
    WRONG_LANGUAGE("wrong_language", ReasonLabel.WRONG_LANGUAGE, ReasonFlag.WRONG_LANGUAGE, false),
    OTHER("other", ReasonLabel.OTHER, ReasonFlag.OTHER);

    /**
     * Identifier of this reason
     */
    public final String label;
    /** Text shown for this reason on a given entity */
    public final Function1<Entity, Observable<CharSequence>> textProvider;
    /** Whether this reason can be chosen for a given entity */
    public final Function1<Entity, Observable<Boolean>> flagProvider;
    /** Whether the report needs a message of at least 5 characters */
    public final boolean requiresMessage;

    ReportReason(final String label, final Function1<? super Entity, ? extends Observable<? extends CharSequence>> textProvider, final Function1<? super Entity, ? extends Observable<? extends Boolean>> flagProvider) {
        this(label, textProvider, flagProvider, true);
    }

    ReportReason(final String label, final Function1<? super Entity, ? extends Observable<? extends CharSequence>> textProvider, final Function1<? super Entity, ? extends Observable<? extends Boolean>> flagProvider, final boolean requiresMessage) {
        this.label = label;
        // The unchecked casts drop the wildcards. Callers then cast the results back, as
        // ReasonBinder and ReasonEnabledFilter do.
        this.textProvider = (Function1<Entity, Observable<CharSequence>>) (Function1) textProvider;
        this.flagProvider = (Function1<Entity, Observable<Boolean>>) (Function1) flagProvider;
        this.requiresMessage = requiresMessage;
    }

    /**
     * Checks run in order: the terms first, then the message length. Each failure shows a short
     * toast and returns, leaving the form dialog open so the user can fix the input.
     */
    public static final void sendReport(ReportReason reason, Context context, User user, Entity entity, boolean termsAccepted, String message, androidx.appcompat.app.AlertDialog dialog) {
        if (!termsAccepted) {
            ToastUtils.showToastResource(context, StringResources2.everyfad_report_term_you_must_agree_to_all_terms, 0);
        } else if (reason.requiresMessage && (message == null || message.length() < 5)) {
            ToastUtils.showToast(context, ViewUtils.getString(StringResources2.everyfad_report_must_contain_at_least_x_characters, 5), 0);
        } else {
            // The form dialog is not closed here. It is dismissed through this action only when
            // SendCallback sees a successful response.
            DismissAction dismissAction = new DismissAction(dialog);
            ProgressDialog progressDialog = ProgressDialog.show(context, null,
                    ViewUtils.getString(StringResources2.everyfad_report_sending_report___));
            // A missing AccountManager instance throws after the progress dialog is already shown.
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new NotInitializedException(AccountManager.class);
            }
            // A null user is passed on as a null uid to findUser.
            UserAccount account = accountManager.findUser(user != null ? user.getUid() : null);
            // SendCallback closes the progress dialog, then runs the dismiss action or shows an
            // error toast.
            new ReportPostRequest(account, entity, reason, message).execute(new SendCallback(progressDialog, dismissAction, context));
        }
    }
}
