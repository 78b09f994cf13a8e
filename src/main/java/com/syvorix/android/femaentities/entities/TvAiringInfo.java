/*
 * Read-only entity that ties an airing record to another entity, a date, a timezone and a TV
 * network. The static block builds each attribute once through ViewUtils with
 * EntityConfig.fiveDaysMillis. The results are exposed as static metadata, through the Companion
 * getters, and as per-instance Attribute views via attr.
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

public final class TvAiringInfo extends ReadOnlyEntity {
    /**
     * Declared above the static block, so it is already set when the attribute builders receive
     * it; static initialisers run in textual order, and moving it below would pass null.
     */
    public static final TvAiringInfo.Companion COMPANION = new TvAiringInfo.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final TvAiringInfo.Companion Companion = COMPANION;
    public static final AttributeTypeMetadata<Entity> ENTITY;
    public static final AttributeTypeMetadata<Temporal> DATE;
    public static final AttributeTypeMetadata<Timezone> TIMEZONE;
    public static final AttributeTypeMetadata<TvNetwork> NETWORK;

    public final Attribute<Entity> getEntity() {
        return this.attr(ENTITY);
    }

    public final Attribute<Temporal> getDate() {
        return this.attr(DATE);
    }

    public final Attribute<Timezone> getTimezone() {
        return this.attr(TIMEZONE);
    }

    public final Attribute<TvNetwork> getNetwork() {
        return this.attr(NETWORK);
    }

    public TvAiringInfo(String uid) {
        super(uid, COMPANION);
    }

    static {
        // The target types for ENTITY come from TvAiringInfoEntityProvider, which at present
        // supplies the ShowEpisodeData type alone.
        AttributeTypeMetadata<Entity> entity = ViewUtils.entityAttribute(COMPANION, "Entity", EntityConfig.fiveDaysMillis, "entity",
                ViewUtils.entitiesFromConstraints(TvAiringInfoEntityProvider.INSTANCE), true, false, 100.0, null, false, 416);
        // Optional (nullable) from construction on, so no reader of ENTITY sees it required.
        ENTITY = entity;
        // DATE references Temporal.COMPANION, the abstract base type, rather than any one concrete
        // subclass.
        DATE = ViewUtils.referenceAttribute(COMPANION, "Date", Temporal.COMPANION, EntityConfig.fiveDaysMillis, "date", false, false,
                100.0, null, false, 432);
        // TIMEZONE and NETWORK use the same builder and the same arguments except for the name,
        // the type and the key.
        AttributeTypeMetadata<Timezone> timezone = ViewUtils.basicReferenceAttribute(COMPANION, "Timezone", Timezone.COMPANION,
                EntityConfig.fiveDaysMillis, "timezone", true, false, 100.0, null, 160);
        TIMEZONE = timezone;
        AttributeTypeMetadata<TvNetwork> network = ViewUtils.basicReferenceAttribute(COMPANION, "Network", TvNetwork.COMPANION,
                EntityConfig.fiveDaysMillis, "network", true, false, 100.0, null, 160);
        NETWORK = network;
    }

    public static final class Companion extends EntityType2<TvAiringInfo> {
        public Companion() {
            super(Reflection.getOrCreateKotlinClass(TvAiringInfo.class), "38456f6c-15c7-11ea-bc08-Ez7ToVwz0tIbywayymmQdket", TvAiringInfoFactory.INSTANCE);
        }

        /**
         * Static accessors for Kotlin-style callers; they return the same objects that the static
         * fields hold.
         */
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return TvAiringInfo.ENTITY;
        }

        public final AttributeTypeMetadata<Temporal> getDATE() {
            return TvAiringInfo.DATE;
        }

        public final AttributeTypeMetadata<Timezone> getTIMEZONE() {
            return TvAiringInfo.TIMEZONE;
        }

        public final AttributeTypeMetadata<TvNetwork> getNETWORK() {
            return TvAiringInfo.NETWORK;
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
