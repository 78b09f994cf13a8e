/*
 * Defines the base season-identifier entity. It is non-final, and its second constructor lets
 * subclasses such as ShowSeasonIdentifierExtra register under their own companion.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * This class must stay non-final, because ShowSeasonIdentifierExtra extends it.
 */
public class ShowSeasonIdentifier extends ReadOnlyEntity {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;

    public ShowSeasonIdentifier(String uid) {
        super(uid, COMPANION);
    }

    /**
     * Subclasses pass their own companion here; EntityType2 companions are accepted as
     * EntityTypeMetadata, so this works without casting.
     */
    public ShowSeasonIdentifier(String uid, EntityTypeMetadata entityTypeMetadata) {
        super(uid, entityTypeMetadata);
    }

    public static final class Companion extends EntityType2<ShowSeasonIdentifier> {
        public Companion() {
            // With no parent companion passed, this is a root type.
            super(Reflection.getOrCreateKotlinClass(ShowSeasonIdentifier.class), "d083f5cb-e9d8-11e9-8c34-pdXeVNEsVjyYeQ3qreVOH3G0", ShowSeasonIdentifier::new);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
