/*
 * Defines a read-only entity type with no attributes of its own. Its Companion joins the Kotlin
 * class, a fixed type uid string and ShowEpisodeTypeFactory, so the entity layer can build an
 * instance from a uid alone.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;
import app.entity.ReadOnlyEntity;

import kotlin.jvm.internal.Reflection;

public class ShowEpisodeType extends ReadOnlyEntity {

    public ShowEpisodeType(String uid) {
        super(uid, Companion);
    }

    /**
     * Takes metadata from the caller in place of Companion, which the one-argument constructor
     * always uses.
     */
    public ShowEpisodeType(String uid, EntityTypeMetadata entityTypeMetadata) {
        super(uid, entityTypeMetadata);
    }

    public static final Companion Companion = new Companion();
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;

    public static final class Companion extends EntityType2<ShowEpisodeType> {
        public Companion() {
        super(Reflection.getOrCreateKotlinClass(ShowEpisodeType.class),
              "e5cfd76e-e917-11e9-8c34-AJsKnrl3oj3vJd6OYPGsRQcg",
              ShowEpisodeTypeFactory.INSTANCE);
        }
    }
}
