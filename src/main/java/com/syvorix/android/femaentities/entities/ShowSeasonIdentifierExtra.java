/*
 * Extends ShowSeasonIdentifier with a link to a ShowOrderingIdentifier, stored as one static
 * attribute. COMPANION is created before that attribute, and its constructor names
 * ShowSeasonIdentifier.COMPANION as the parent. Instances call the superclass two-argument
 * constructor so that they carry this subtype's companion rather than the base one.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;

import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowSeasonIdentifierExtra extends ShowSeasonIdentifier {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;
    /**
     * This must follow COMPANION, because static initialisation is textual and an earlier
     * placement would give createAttributeType a null owner.
     */
    public static final AttributeTypeMetadata<ShowOrderingIdentifier> SHOW_ORDERING_IDENTIFIER = ViewUtils.createAttributeType(COMPANION, "ShowOrderingIdentifier", ShowOrderingIdentifier.COMPANION, EntityConfig.sixtyDaysMillis, "show_ordering_identifier", false, false, 0.0, null, false, 496);

    public ShowSeasonIdentifierExtra(String uid) {
        // Passing this class's COMPANION means the instance is typed as the subtype rather than as
        // a plain ShowSeasonIdentifier.
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowSeasonIdentifierExtra> {
        public Companion() {
            // The first argument ties this type to ShowSeasonIdentifier's companion.
            super(ShowSeasonIdentifier.COMPANION, Reflection.getOrCreateKotlinClass(ShowSeasonIdentifierExtra.class), "1042bff8-e9d9-11e9-8c34-fLaig7NKNkQh7IyrA6txxkkI", ShowSeasonIdentifierExtra::new);
        }

        public final AttributeTypeMetadata<ShowOrderingIdentifier> getSHOW_ORDERING_IDENTIFIER() {
            return ShowSeasonIdentifierExtra.SHOW_ORDERING_IDENTIFIER;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * The value is resolved from the shared SHOW_ORDERING_IDENTIFIER definition through attr.
     */
    public final Attribute<ShowOrderingIdentifier> getShowOrderingIdentifier() {
        return attr(SHOW_ORDERING_IDENTIFIER);
    }
}
