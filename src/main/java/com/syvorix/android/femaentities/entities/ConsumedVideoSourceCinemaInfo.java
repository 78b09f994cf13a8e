/*
 * Defines a ConsumedVideoSourceInfo subtype with no attributes of its own; it inherits
 * getSourceType and the SOURCE_TYPE slot. Its Companion passes the parent's companion along with
 * this class, its uid and its constructor reference. The constructor sends this Companion to the
 * parent's two-argument constructor, so instances are tagged with this type. getEMPTY yields one
 * fixed-uid instance built lazily.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ConsumedVideoSourceCinemaInfo extends ConsumedVideoSourceInfo {

	/**
	 * Built before EMPTY$delegate; the lazy lambda reads it only when getEMPTY first runs.
	 */
	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	// Shared empty instance, resolved on first access
	public static final Lazy EMPTY$delegate = LazyKt.lazy(
			() -> COMPANION.getInstance("92dff98f-b903-11e7-89c3-OppWuqJvTQZPCbGJe9fiOg49"));

	public ConsumedVideoSourceCinemaInfo(String uid) {
		super(uid, COMPANION);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourceCinemaInfo> {

		public Companion() {
      super(com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo.COMPANION, Reflection.getOrCreateKotlinClass(ConsumedVideoSourceCinemaInfo.class),
              "bc981e6e-7e66-11e7-85db-tkt3T0QzVMBcR9JwavknbSJ4", ConsumedVideoSourceCinemaInfo::new);
    }

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * The first call resolves the instance through the companion, and every later call returns
		 * the same cached object.
		 */
		public final ConsumedVideoSourceCinemaInfo getEMPTY() {
			Lazy empty = EMPTY$delegate;
			ConsumedVideoSourceCinemaInfo.Companion companion = ConsumedVideoSourceCinemaInfo.COMPANION;
			return (ConsumedVideoSourceCinemaInfo) empty.getValue();
		}
	}
}
