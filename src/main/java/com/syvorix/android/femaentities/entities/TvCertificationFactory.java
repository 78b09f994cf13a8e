/*
 * Constructor-reference singleton that TvCertification.Companion uses to create a TvCertification
 * from a uid; each invoke returns a new instance rather than looking one up.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TvCertificationFactory extends ConstructorReference<TvCertification> implements Function1<String, TvCertification> {
    public static final TvCertificationFactory INSTANCE;

    @Override
    public final TvCertification invoke(String uid) {
        return new TvCertification(uid);
    }

    public TvCertificationFactory() {
        super(1, TvCertification.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        INSTANCE = new TvCertificationFactory();
    }
}
