/*
 * Concrete certification entity whose type is built with Certification's type as its first
 * argument, with TvCertificationFactory creating instances from a uid. It adds no attributes or
 * accessors of its own, so all it exposes comes from Certification.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class TvCertification extends Certification {
    public static final TvCertification.Companion COMPANION = new TvCertification.Companion((DefaultConstructorMarker)null);
    /** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
    public static final TvCertification.Companion Companion = COMPANION;

    public TvCertification(String uid) {
        super(uid, COMPANION);
    }

    public static final class Companion extends EntityType2<TvCertification> {
        public Companion() {
            // Certification.COMPANION goes first, the same way UserList passes List.COMPANION,
            // which ties this subtype to its superclass's entity type.
            super(Certification.COMPANION, Reflection.getOrCreateKotlinClass(TvCertification.class), "0fa8e54a-a832-11e7-a946-8EbCy8bP8Gkphs7mOVA96t1G", TvCertificationFactory.INSTANCE);
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
