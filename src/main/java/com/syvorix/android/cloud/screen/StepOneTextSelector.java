/*
 * Formats the step-one instruction with the user's email address, using
 * users_send_verification_email_step_1 as the format string. The screen maps its userEmail source
 * through INSTANCE and binds the result to the step-one description, replacing the unformatted
 * text set when the view is built.
 */
package com.syvorix.android.cloud.screen;

import app.util.ViewUtils;
import app.account.StringResources;
import app.data.async.WorkContext;


import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StepOneTextSelector extends Lambda<String> implements Function2<WorkContext, String, String> {
    public static final StepOneTextSelector INSTANCE = new StepOneTextSelector();
    public StepOneTextSelector() { super(2); }

    @Override
    public String invoke(WorkContext context, String userEmail) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(userEmail, "it");
        return ViewUtils.getString(StringResources.users_send_verification_email_step_1, userEmail);
    }
}
