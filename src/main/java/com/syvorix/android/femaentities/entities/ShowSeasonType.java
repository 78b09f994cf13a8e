/*
 * Defines the base season-type entity with no attributes. It is non-final, and its metadata-taking
 * constructor exists so subclasses such as ShowSeasonTypeExtra can supply their own companion.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public class ShowSeasonType extends ReadOnlyEntity {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use. */
    public static final Companion Companion = COMPANION;

    public ShowSeasonType(String uid) {
        super(uid, COMPANION);
    }

    /**
     * ShowSeasonTypeExtra calls this constructor with its own companion.
     */
    public ShowSeasonType(String uid, EntityTypeMetadata entityTypeMetadata) {
        super(uid, entityTypeMetadata);
    }

    public static final class Companion extends EntityType2<ShowSeasonType> {
        public Companion() {
            // No parent companion is given, so ShowSeasonType is a root type for its subtypes.
            super(Reflection.getOrCreateKotlinClass(ShowSeasonType.class), "de4468a6-e917-11e9-8c34-rbHTJ0uN0lbawltz5J8ZIb01", ShowSeasonType::new);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
