package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import p3.u.b.p;
import p3.u.c.j;
import p3.u.c.k;

/**
 * Maps an account to an observable of its user's email. The stack item uses it through flatMap, so
 * it follows the current account.
 */
public final class UserEmailSelector extends k implements p<WorkContext, UserAccount, Observable<? extends String>> {
    public static final UserEmailSelector INSTANCE = new UserEmailSelector();
    public UserEmailSelector() { super(2); }

    @Override
    public Observable<? extends String> invoke(WorkContext context, UserAccount u) {
        j.e(context, "$receiver");
        j.e(u, "u");
        User user = u.user;
        return user.email(user);
    }
}
