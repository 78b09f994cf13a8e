/*
 * Combines the profile's (account, shown user) pair with the app's active account into a
 * TaggedData of an account user and the shown user. When the pair carries no account, the active
 * account's user stands in.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.WorkContext;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserPairTransform extends Lambda
        implements Function2 {
    public UserPairTransform() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object rawA) {
        WorkContext scope = (WorkContext) receiver;
        List list = (List) rawA;
        Intrinsics.checkNotNullParameter(scope, "$this$rawTransform");
        Intrinsics.checkNotNullParameter(list, "list");
        // Index 0 and index 1 follow the order of the Observable array passed to combineAttributes
        // in the profile constructor. Both entries are cast to Loaded, so any other state here
        // throws ClassCastException.
        Object d = ((Loaded) list.get(0)).value;
        Loaded activeState = (Loaded) list.get(1);
        UserAccount active = (UserAccount) activeState.value;
        Pair pair = (Pair) d;
        UserAccount forUser = (UserAccount) pair.component1();
        User shown = (User) pair.component2();
        TaggedData result;
        if (forUser == null) {
            // Only this branch dereferences the active account, so its value is not touched when
            // forUser is set.
            User activeUser = active.user;
            Intrinsics.checkNotNullExpressionValue(activeUser, "active.user");
            result = new TaggedData(activeUser, shown);
        } else {
            User forUserUser = forUser.user;
            Intrinsics.checkNotNullExpressionValue(forUserUser, "forUser.user");
            result = new TaggedData(forUserUser, shown);
        }

        return result;
    }
}
