/*
 * Defines a ShowOrderingType subtype whose Companion is built with ShowOrderingType.Companion
 * first, then the Kotlin class, a fixed type uid string and
 * ShowOrderingTypeOriginalAirDateFactory, so its instances carry this subtype's metadata.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeOriginalAirDate extends ShowOrderingType {

    public ShowOrderingTypeOriginalAirDate(String uid) {
        // Passes this class's own Companion, which hides the inherited field of the same name.
        super(uid, Companion);
    }

    public static final Companion Companion = new Companion();
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;

    public static final class Companion extends EntityType2<ShowOrderingTypeOriginalAirDate> {
        public Companion() {
            super(ShowOrderingType.Companion, Reflection.getOrCreateKotlinClass(ShowOrderingTypeOriginalAirDate.class), "fac71b74-eb5b-11e9-8c34-qj0d1468EZ1EwsLygMYXqVmD", ShowOrderingTypeOriginalAirDateFactory.INSTANCE);
        }
    }
}
