/*
 * Decides from an (account, shown user) pair whether the profile is the account's own user and
 * whether that user is logged in. When the two users match it returns the live login observable
 * from AccountManager. Otherwise it returns a constant false, so isSelf on the profile screen
 * stays false for anyone else's profile.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.AccountManager;
import app.account.UserAccount;
import app.base2.BaseApplication;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelfCheckTransform extends Lambda
        implements Function2 {
    public static final SelfCheckTransform INSTANCE = new SelfCheckTransform();

    public SelfCheckTransform() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object rawA) {
        WorkContext scope = (WorkContext) receiver;
        Pair d = (Pair) rawA;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(d, "d");
        UserAccount account = (UserAccount) d.getFirst();
        Observable result;
        // A null account makes the left side null, so a null account never matches a non-null
        // user. The users are compared with equals through areEqual, not by uid.
        if (Intrinsics.areEqual(account != null ? account.user : null, (User) d.getSecond())) {
            AccountManager accountManager = AccountManager.instance;
            if (accountManager == null) {
                throw new BaseApplication.NotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            result = accountManager.observeLoggedIn((User) d.getSecond());
        } else {
            result = FlowKt.attributeOfValue(Boolean.FALSE);
        }
        return result;
    }
}
