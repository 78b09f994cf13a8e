/*
 * Defines a read-only aggregation entity that pairs a ShowSeasonIdentifier with a ShowSeasonData,
 * each exposed as an attribute. It has no parent companion, so it is a standalone type rather than
 * a subtype. Both attribute definitions are static and are built against COMPANION once the class
 * initialises.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;

import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowSeasonDataIdentifier_Aggregation extends ReadOnlyEntity {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;
    /**
     * This field is declared without an initializer and is assigned in the static block below.
     * That block runs after SEASON_DATA's initializer, so SEASON_DATA is actually created first
     * even though IDENTIFIER is declared first.
     */
    public static final AttributeTypeMetadata<ShowSeasonIdentifier> IDENTIFIER;
    public static final AttributeTypeMetadata<ShowSeasonData> SEASON_DATA = ViewUtils.createAttributeType(COMPANION, "SeasonData", ShowSeasonData.COMPANION, EntityConfig.sixtyDaysMillis, "season_data", false, false, 0.0, null, false, 496);

    public ShowSeasonDataIdentifier_Aggregation(String uid) {
        super(uid, COMPANION);
    }

    static {
        // The static block runs at the point it appears in the class, after COMPANION exists, so
        // the companion passed here is never null.
        IDENTIFIER = ViewUtils.createAttributeType(COMPANION, "Identifier", ShowSeasonIdentifier.COMPANION, EntityConfig.sixtyDaysMillis, "identifier", false, false, 0.0, null, false, 496);
    }

    public static final class Companion extends EntityType2<ShowSeasonDataIdentifier_Aggregation> {
        public Companion() {
            // This uses the constructor form with no parent companion, unlike the Extra and
            // ShowOrderingType variants, because this class extends ReadOnlyEntity directly.
            super(Reflection.getOrCreateKotlinClass(ShowSeasonDataIdentifier_Aggregation.class), "067bcc10-e9e2-11e9-8c34-oGhWL1wRDaBw16KBl50amzS7", ShowSeasonDataIdentifier_Aggregation::new);
        }

        public final AttributeTypeMetadata<ShowSeasonIdentifier> getIDENTIFIER() {
            return ShowSeasonDataIdentifier_Aggregation.IDENTIFIER;
        }

        public final AttributeTypeMetadata<ShowSeasonData> getSEASON_DATA() {
            return ShowSeasonDataIdentifier_Aggregation.SEASON_DATA;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The value comes from the shared IDENTIFIER metadata through attr, so changing the static
     * definition changes it for every instance.
     */
    public final Attribute<ShowSeasonIdentifier> getIdentifier() {
        return attr(IDENTIFIER);
    }

    /**
     * This works like getIdentifier, but is keyed by SEASON_DATA.
     */
    public final Attribute<ShowSeasonData> getSeasonData() {
        return attr(SEASON_DATA);
    }
}
