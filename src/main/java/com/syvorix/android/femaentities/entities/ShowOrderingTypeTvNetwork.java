/*
 * Defines the TV-network kind of ShowOrderingType, with a single attribute that links to a
 * TvNetwork entity. Static setup runs in declaration order: the companion first, then TV_NETWORK
 * registered against it. Callers reach the metadata through the companion getter and reach a
 * per-instance value through getTvNetwork.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;

import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeTvNetwork extends ShowOrderingType {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;
    /**
     * This line depends on COMPANION already being assigned above it; if it were placed earlier, a
     * null would be passed as the owning type.
     */
    public static final AttributeTypeMetadata<TvNetwork> TV_NETWORK = ViewUtils.createAttributeType(COMPANION, "TvNetwork", TvNetwork.COMPANION, EntityConfig.sixtyDaysMillis, "tv_network", false, false, 0.0, null, false, 496);

    public ShowOrderingTypeTvNetwork(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowOrderingTypeTvNetwork> {
        public Companion() {
            // Passing ShowOrderingType.COMPANION first links this type to its parent; the uid
            // string and constructor reference complete the registration.
            super(ShowOrderingType.COMPANION, Reflection.getOrCreateKotlinClass(ShowOrderingTypeTvNetwork.class), "16292103-e917-11e9-8c34-k54wJaqInw7dfIIR9FeKZhco", ShowOrderingTypeTvNetwork::new);
        }

        public final AttributeTypeMetadata<TvNetwork> getTV_NETWORK() {
            return ShowOrderingTypeTvNetwork.TV_NETWORK;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * attr turns the shared static TV_NETWORK metadata into this entity's own Attribute.
     */
    public final Attribute<TvNetwork> getTvNetwork() {
        return attr(TV_NETWORK);
    }
}
