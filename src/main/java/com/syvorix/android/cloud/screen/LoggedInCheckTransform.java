/*
 * Turns a tagged user value into an observable of whether that user is currently logged in, by
 * asking the process-wide AccountManager. The profile screen flatMaps its user flow through
 * INSTANCE so it can react when that login ends.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.core2.TaggedData;
import app.base2.BaseApplication;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoggedInCheckTransform extends Lambda
        implements Function2 {
    public static final LoggedInCheckTransform INSTANCE = new LoggedInCheckTransform();

    public LoggedInCheckTransform() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object rawA) {
        WorkContext scope = (WorkContext) receiver;
        TaggedData user = (TaggedData) rawA;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(user, "<name for destructuring parameter 0>");
        // Only the user field of the tagged value is read.
        User contextUser = user.user;
        AccountManager accountManager = AccountManager.instance;
        // AccountManager must be set up before a value reaches this step, otherwise
        // NotInitializedException is thrown inside the flow.
        if (accountManager == null) {
            throw new BaseApplication.NotInitializedException(AccountManager.class);
        }
        Intrinsics.checkNotNull(accountManager);
        return accountManager.observeLoggedIn(contextUser);
    }
}
