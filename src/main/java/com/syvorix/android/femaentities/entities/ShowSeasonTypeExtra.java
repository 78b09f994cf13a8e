/*
 * Defines an attribute-free subtype of ShowSeasonType whose only content is a companion registered
 * under ShowSeasonType's companion.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowSeasonTypeExtra extends ShowSeasonType {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;

    public ShowSeasonTypeExtra(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowSeasonTypeExtra> {
        public Companion() {
            // ShowSeasonType.COMPANION is given as the parent. ShowSeasonTypeExtra::new matches
            // the single String constructor, which forwards this class's companion to the
            // superclass.
            super(ShowSeasonType.COMPANION, Reflection.getOrCreateKotlinClass(ShowSeasonTypeExtra.class), "f19d8aae-e9e6-11e9-8c34-36ANBfaoABHfKTGkmSoZC8v4", ShowSeasonTypeExtra::new);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
