/*
 * Defines the streaming kind of ShowOrderingType, carrying one attribute that refers to a
 * VideoStreamingProvider entity. COMPANION is built first, and STREAMING_PROVIDER is then created
 * against it. The companion getter and the instance getter both work from that one static metadata
 * object.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;

import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeStreaming extends ShowOrderingType {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;
    /**
     * This line must stay below COMPANION: static fields initialise in textual order, so moving it
     * above would hand createAttributeType a null companion.
     */
    public static final AttributeTypeMetadata<VideoStreamingProvider> STREAMING_PROVIDER = ViewUtils.createAttributeType(COMPANION, "StreamingProvider", VideoStreamingProvider.COMPANION, EntityConfig.sixtyDaysMillis, "streaming_provider", false, false, 0.0, null, false, 496);

    public ShowOrderingTypeStreaming(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowOrderingTypeStreaming> {
        public Companion() {
            // Like the other ShowOrderingType variants, the superclass companion goes first so
            // this companion is tied to ShowOrderingType's metadata.
            super(ShowOrderingType.COMPANION, Reflection.getOrCreateKotlinClass(ShowOrderingTypeStreaming.class), "10c59ae0-e917-11e9-8c34-KPxPzYfVNChlYHd7aP68FdFC", ShowOrderingTypeStreaming::new);
        }

        public final AttributeTypeMetadata<VideoStreamingProvider> getSTREAMING_PROVIDER() {
            return ShowOrderingTypeStreaming.STREAMING_PROVIDER;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Each instance resolves its own Attribute through the inherited attr call, but every instance
     * starts from the same static STREAMING_PROVIDER definition.
     */
    public final Attribute<VideoStreamingProvider> getStreamingProvider() {
        return attr(STREAMING_PROVIDER);
    }
}
