/*
 * Read-only entity that pairs a TvNetwork with an entity whose target types come from
 * TvNetworkEntityAggregationEntityProvider. Both attributes are built in the static block and read
 * per instance through attr. ENTITY is not final, unlike the other attribute holders here, and the
 * Companion can replace it. getEntity therefore uses whatever metadata the field holds at the
 * moment it is called.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class TvNetworkEntity_Aggregation extends ReadOnlyEntity {
    public static final TvNetworkEntity_Aggregation.Companion COMPANION = new TvNetworkEntity_Aggregation.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final TvNetworkEntity_Aggregation.Companion Companion = COMPANION;
    /**
     * Non-final, which Companion.setENTITY needs in order to assign it after class initialisation.
     */
    public static AttributeTypeMetadata<Entity> ENTITY;
    public static final AttributeTypeMetadata<TvNetwork> TV_NETWORK;

    public final Attribute<Entity> getEntity() {
        return this.attr(ENTITY);
    }

    public final Attribute<TvNetwork> getTvNetwork() {
        return this.attr(TV_NETWORK);
    }

    public TvNetworkEntity_Aggregation(String uid) {
        super(uid, COMPANION);
    }

    static {
        // ENTITY uses EntityConfig.fiveDaysMillis while TV_NETWORK uses sixtyDaysMillis; both pass
        // 0.0 where TvAiringInfo passes 100.0.
        ENTITY = ViewUtils.entityAttribute(COMPANION, "Entity", EntityConfig.fiveDaysMillis, "entity",
                ViewUtils.entitiesFromConstraints(TvNetworkEntityAggregationEntityProvider.INSTANCE), false, false, 0.0, null, false, 496);
        TV_NETWORK = ViewUtils.referenceAttribute(COMPANION, "TvNetwork", TvNetwork.COMPANION, EntityConfig.sixtyDaysMillis, "tv_network",
                false, false, 0.0, null, false, 496);
    }

    public static final class Companion extends EntityType2<TvNetworkEntity_Aggregation> {
        public Companion() {
            super(Reflection.getOrCreateKotlinClass(TvNetworkEntity_Aggregation.class), "2ca90f3c-1d8a-11ea-b8e5-pcTJxjdo1T9CM46AL22s6mNO", TvNetworkEntityAggregationFactory.INSTANCE);
        }

        public final AttributeTypeMetadata<Entity> getENTITY() {
            return TvNetworkEntity_Aggregation.ENTITY;
        }

        public final AttributeTypeMetadata<TvNetwork> getTV_NETWORK() {
            return TvNetworkEntity_Aggregation.TV_NETWORK;
        }

        /**
         * Replaces ENTITY for every instance because the field is static; getEntity and getENTITY
         * calls made afterwards return the new metadata.
         */
        public final void setENTITY(AttributeTypeMetadata<Entity> entity) {
            TvNetworkEntity_Aggregation.ENTITY = entity;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
