/*
 * Defines a read-only entity with two attributes, a Show and a ShowOrderingType. The static block
 * builds both attribute metadata objects once; each is owned by this type's Companion and set with
 * the fiveDaysMillis value of EntityConfig.instance. getShow and getType resolve them per instance
 * through the inherited attr, while the Companion getters expose the metadata itself.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingIdentifier extends ReadOnlyEntity {

    public ShowOrderingIdentifier(String uid) {
        super(uid, Companion);
    }

    /**
     * Declared before the static block so that it is already set when passed as the owner; placing
     * it after the block would pass null.
     */
    public static final Companion Companion = new Companion();
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;

    public static final AttributeTypeMetadata<Show> SHOW;

    public static final AttributeTypeMetadata<ShowOrderingType> TYPE;

    public static final class Companion extends EntityType2<ShowOrderingIdentifier> {
        public Companion() {
            super(Reflection.getOrCreateKotlinClass(ShowOrderingIdentifier.class),
                  "c36a54cd-e9d8-11e9-8c34-8Sj8IxgPqnJ0vSK9cUNJE6cf",
                  ShowOrderingIdentifierFactory.INSTANCE);
        }

        public final AttributeTypeMetadata<Show> getSHOW() {
            return SHOW;
        }

        public final AttributeTypeMetadata<ShowOrderingType> getTYPE() {
            return TYPE;
        }
    }

    public final Attribute<Show> getShow() {
        return attr(SHOW);
    }

    public final Attribute<ShowOrderingType> getType() {
        return attr(TYPE);
    }

    static {
        Show.Companion showCompanion = Show.Companion;
        EntityConfig showEntityConfig = EntityConfig.instance;
        // If EntityConfig.instance is null, throw null raises NullPointerException and class
        // initialization fails, so the config must exist before this class is first used.
        if (EntityConfig.instance == null) throw null;
        SHOW = ViewUtils.createAttributeType(Companion, "Show", showCompanion, showEntityConfig.fiveDaysMillis, "show",
                false, false, 0.0D, null, false, 496);
        Companion identifierCompanion = Companion;
        ShowOrderingType.Companion typeCompanion = ShowOrderingType.Companion;
        EntityConfig typeEntityConfig = EntityConfig.instance;
        if (EntityConfig.instance == null) throw null;
        TYPE = ViewUtils.createAttributeType(identifierCompanion, "Type", typeCompanion, typeEntityConfig.fiveDaysMillis, "type",
                false, false, 0.0D, null, false, 496);
    }
}
