package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Maps an account to an observable of whether its user's email is verified; once this is true, the
 * verification screen closes.
 */
public final class EmailVerifiedSelector extends k implements p<WorkContext, UserAccount, Observable<? extends Boolean>> {
    public static final EmailVerifiedSelector INSTANCE = new EmailVerifiedSelector();
    public EmailVerifiedSelector() { super(2); }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, UserAccount userAccount) {
        j.e(context, "$receiver");
        j.e(userAccount, "it");
        User user = userAccount.user;
        return user.isEmailVerified(user);
    }
}
