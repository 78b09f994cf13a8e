package com.syvorix.android.cloud.screen;

import app.account.StringResources;
import app.data.async.WorkContext;

import j3.a.a.a.e;

import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Formats the step-one string with the account's email, so the instruction names the address the
 * message goes to.
 */
public final class StepOneTextSelector extends k implements p<WorkContext, String, String> {
    public static final StepOneTextSelector INSTANCE = new StepOneTextSelector();
    public StepOneTextSelector() { super(2); }

    @Override
    public String invoke(WorkContext context, String userEmail) {
        j.e(context, "$receiver");
        j.e(userEmail, "it");
        return e.w3(StringResources.users_send_verification_email_step_1, userEmail);
    }
}
