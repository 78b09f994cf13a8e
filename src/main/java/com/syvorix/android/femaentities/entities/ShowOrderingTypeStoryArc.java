/*
 * Defines the story-arc kind of ShowOrderingType, which adds no attributes of its own and consists
 * only of its type companion.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ShowOrderingTypeStoryArc extends ShowOrderingType {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final Companion Companion = COMPANION;

    public ShowOrderingTypeStoryArc(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<ShowOrderingTypeStoryArc> {
        public Companion() {
            // ShowOrderingType.COMPANION is passed ahead of the class, so this type is registered
            // as a subtype; ShowOrderingTypeStoryArc::new can only resolve to the single String
            // constructor, which lets the companion build instances from a uid.
            super(ShowOrderingType.COMPANION, Reflection.getOrCreateKotlinClass(ShowOrderingTypeStoryArc.class), "e8bd7ffb-eb5b-11e9-8c34-QnW2VFa2EuhZdJUL4CcJYfUK", ShowOrderingTypeStoryArc::new);
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
