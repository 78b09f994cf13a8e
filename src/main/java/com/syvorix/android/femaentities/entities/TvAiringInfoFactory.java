/*
 * Constructor-reference singleton that TvAiringInfo.Companion uses to build a new TvAiringInfo
 * from a uid; the super call describes the one-argument String constructor it refers to.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TvAiringInfoFactory extends ConstructorReference<TvAiringInfo> implements Function1<String, TvAiringInfo> {
    public static final TvAiringInfoFactory INSTANCE;

    @Override
    public final TvAiringInfo invoke(String uid) {
        return new TvAiringInfo(uid);
    }

    public TvAiringInfoFactory() {
        super(1, TvAiringInfo.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        INSTANCE = new TvAiringInfoFactory();
    }
}
