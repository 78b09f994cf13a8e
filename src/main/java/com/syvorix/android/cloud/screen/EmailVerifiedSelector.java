/*
 * Maps a UserAccount to an observable flag saying whether its user's email is verified, by reading
 * the account's User and calling isEmailVerified on it. The screen flatMaps its account source
 * through the shared INSTANCE and pops itself once the flag loads as true.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailVerifiedSelector extends Lambda<Observable<? extends Boolean>> implements Function2<WorkContext, UserAccount, Observable<? extends Boolean>> {
    public static final EmailVerifiedSelector INSTANCE = new EmailVerifiedSelector();
    public EmailVerifiedSelector() { super(2); }

    @Override
    public Observable<? extends Boolean> invoke(WorkContext context, UserAccount userAccount) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(userAccount, "it");
        User user = userAccount.user;
        return user.isEmailVerified(user);
    }
}
