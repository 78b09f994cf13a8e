/*
 * Turns a display name into the logout question: it fills the users_logout_question resource
 * through SpannableFormatter.formatHtml, with the bold formatter applied to the name. It serves as
 * a mapping function for display-name values.
 */
package app.account;

import app.data.async.WorkContext;
import app.ui.util.SpannableFormatter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutQuestionFormatter extends Lambda<CharSequence> implements Function2<WorkContext, String, CharSequence> {
    public static final LogoutQuestionFormatter INSTANCE = new LogoutQuestionFormatter();

    /**
     * The receiver is only null-checked; the name itself is not checked here.
     */
    public final CharSequence invoke(WorkContext $receiver, String it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        return SpannableFormatter.formatHtml(StringResources.users_logout_question, SpannableFormatter.BOLD_FORMATTER, it);
    }

    public LogoutQuestionFormatter() {
        super(2);
    }
}
