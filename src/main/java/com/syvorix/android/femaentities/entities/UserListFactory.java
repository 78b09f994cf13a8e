/*
 * Constructor-reference singleton that UserList.Companion uses to make a new UserList from a uid;
 * the super arguments describe the one-argument String constructor it wraps.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UserListFactory extends ConstructorReference<UserList> implements Function1<String, UserList> {
    public static final UserListFactory INSTANCE;

    @Override
    public final UserList invoke(String uid) {
        return new UserList(uid);
    }

    public UserListFactory() {
        super(1, UserList.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        INSTANCE = new UserListFactory();
    }
}
