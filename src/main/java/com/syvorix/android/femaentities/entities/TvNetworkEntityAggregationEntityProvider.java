/*
 * Supplier passed to ViewUtils.entitiesFromConstraints for TvNetworkEntity_Aggregation.ENTITY; it
 * returns a one-element set holding Show's type, so that attribute's target types are built from
 * Show alone.
 */
package com.syvorix.android.femaentities.entities;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvNetworkEntityAggregationEntityProvider extends Lambda<Set<? extends Show.Companion>> implements Function0<Set<? extends Show.Companion>> {
    public static final TvNetworkEntityAggregationEntityProvider INSTANCE;

    @Override
    public final Set<Show.Companion> invoke() {
        return SetsKt.setOf(Show.COMPANION);
    }

    public TvNetworkEntityAggregationEntityProvider() {
        super(0);
    }

    static {
        INSTANCE = new TvNetworkEntityAggregationEntityProvider();
    }
}
