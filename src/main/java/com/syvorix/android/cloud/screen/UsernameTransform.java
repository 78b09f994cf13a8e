/*
 * Extracts the shown user's username from an (account, user) pair. The profile toolbar flatMaps
 * its pair flow through the shared INSTANCE to drive the title text.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UsernameTransform extends Lambda
        implements Function2 {
    public static final UsernameTransform INSTANCE = new UsernameTransform();

    public UsernameTransform() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext scope = (WorkContext) receiver;
        Pair it = (Pair) value;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // component2 is the user; the account in component1 is not read.
        return ((User) it.component2()).getUsername();
    }
}
