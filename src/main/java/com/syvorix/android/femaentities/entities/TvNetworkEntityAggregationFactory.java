/*
 * Constructor-reference singleton registered in TvNetworkEntity_Aggregation.Companion; each invoke
 * builds a new TvNetworkEntity_Aggregation for the given uid, and the super call records the
 * one-argument String constructor it stands for.
 */
package com.syvorix.android.femaentities.entities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TvNetworkEntityAggregationFactory extends ConstructorReference<TvNetworkEntity_Aggregation> implements Function1<String, TvNetworkEntity_Aggregation> {
    public static final TvNetworkEntityAggregationFactory INSTANCE;

    @Override
    public final TvNetworkEntity_Aggregation invoke(String uid) {
        return new TvNetworkEntity_Aggregation(uid);
    }

    public TvNetworkEntityAggregationFactory() {
        super(1, TvNetworkEntity_Aggregation.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }

    static {
        INSTANCE = new TvNetworkEntityAggregationFactory();
    }
}
