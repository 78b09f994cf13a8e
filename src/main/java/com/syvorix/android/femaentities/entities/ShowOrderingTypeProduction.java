/*
 * Defines a ShowOrderingType subtype whose Companion passes ShowOrderingType.Companion first, then
 * the Kotlin class, a fixed type uid string and ShowOrderingTypeProductionFactory, so its
 * instances carry their own metadata.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeProduction extends ShowOrderingType {

    public ShowOrderingTypeProduction(String uid) {
        // Uses this class's own Companion, which hides the inherited static field of the same
        // name.
        super(uid, Companion);
    }

    public static final Companion Companion = new Companion();
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;

    public static final class Companion extends EntityType2<ShowOrderingTypeProduction> {
        public Companion() {
            super(ShowOrderingType.Companion, Reflection.getOrCreateKotlinClass(ShowOrderingTypeProduction.class), "041a6640-eb5c-11e9-8c34-r8srUk3uB4bdE3T2adHMnj54", ShowOrderingTypeProductionFactory.INSTANCE);
        }
    }
}
