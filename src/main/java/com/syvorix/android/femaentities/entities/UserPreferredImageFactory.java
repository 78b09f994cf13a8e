/*
 * Constructor-reference singleton that UserPreferredImage.Companion uses to create instances; each
 * invoke constructs a new UserPreferredImage for the given uid, and the super call names the
 * one-argument String constructor it mirrors.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class UserPreferredImageFactory extends ConstructorReference<UserPreferredImage> implements Function1<String, UserPreferredImage> {
    public static final UserPreferredImageFactory INSTANCE;

    @Override
    public final UserPreferredImage invoke(String uid) {
        return new UserPreferredImage(uid);
    }

    public UserPreferredImageFactory() {
        super(1, UserPreferredImage.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        INSTANCE = new UserPreferredImageFactory();
    }
}
