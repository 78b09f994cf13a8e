/*
 * Pairs each emitted account with a user fixed at construction, yielding Pair(account, user), so
 * an account source can change while the shown user stays the same.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PairWithUserTransform extends Lambda
        implements Function2 {
    public final User user;

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext scope = (WorkContext) receiver;
        UserAccount it = (UserAccount) value;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The account goes first and the user second; the other transforms read the pair in that
        // order.
        return new Pair(it, this.user);
    }

    public PairWithUserTransform(User user) {
        super(2);
        this.user = user;
    }
}
