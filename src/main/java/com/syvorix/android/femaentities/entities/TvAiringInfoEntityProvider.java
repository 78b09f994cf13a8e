/*
 * Supplier, passed to ViewUtils.entitiesFromConstraints for TvAiringInfo.ENTITY, that returns a
 * one-element set holding ShowEpisodeData's type; adding another allowed type means adding it to
 * this set.
 */
package com.syvorix.android.femaentities.entities;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvAiringInfoEntityProvider extends Lambda<Set<? extends ShowEpisodeData.Companion>> implements Function0<Set<? extends ShowEpisodeData.Companion>> {
    public static final TvAiringInfoEntityProvider INSTANCE;

    @Override
    public final Set<ShowEpisodeData.Companion> invoke() {
        return SetsKt.setOf(ShowEpisodeData.COMPANION);
    }

    public TvAiringInfoEntityProvider() {
        super(0);
    }

    static {
        INSTANCE = new TvAiringInfoEntityProvider();
    }
}
