/*
 * Maps a UserAccount to an observable of its user's email address, read from the account's User.
 * SendVerificationEmailStackItem flatMaps its account source through INSTANCE to build userEmail,
 * which drives its loading state and the step-one text.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserEmailSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, UserAccount, Observable<? extends String>> {
    public static final UserEmailSelector INSTANCE = new UserEmailSelector();
    public UserEmailSelector() { super(2); }

    @Override
    public Observable<? extends String> invoke(WorkContext context, UserAccount u) {
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // Null arguments throw before the user is read.
        Intrinsics.checkNotNullParameter(u, "u");
        User user = u.user;
        return user.email(user);
    }
}
