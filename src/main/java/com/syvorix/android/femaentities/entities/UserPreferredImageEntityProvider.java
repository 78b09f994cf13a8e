package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.SetsKt;

/**
 * Allowed types for UserPreferredImage.ENTITY: Movie, Show, ShowEpisode, ShowSeason and
 * ShowOrdering. A fresh array of them is passed to SetsKt.setOf on every invoke, so adding a type means
 * editing this list.
 */
public final class UserPreferredImageEntityProvider extends Lambda<Set<? extends EntityType2<? extends ReadOnlyEntity>>> implements Function0<Set<? extends EntityType2<? extends ReadOnlyEntity>>> {
    public static final UserPreferredImageEntityProvider INSTANCE;

    @Override
    public final Set<EntityType2<? extends ReadOnlyEntity>> invoke() {
        return SetsKt.setOf(new EntityType2[]{Movie.COMPANION, Show.COMPANION, ShowEpisode.COMPANION, ShowSeason.COMPANION, ShowOrdering.COMPANION});
    }

    public UserPreferredImageEntityProvider() {
        super(0);
    }

    static {
        INSTANCE = new UserPreferredImageEntityProvider();
    }
}
