/*
 * Defines a second ConsumedVideoSourceInfo subtype, alongside the cinema one, with no attributes
 * beyond the inherited source type. Its Companion links to ConsumedVideoSourceInfo's companion and
 * supplies this class, a uid and a constructor reference. The constructor passes this Companion up
 * through the parent's two-argument constructor, so instances carry this type. getEMPTY gives one
 * fixed-uid instance that is looked up lazily.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;

import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ConsumedVideoSourceDigitalInfo extends ConsumedVideoSourceInfo {

	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;
	// Shared empty instance, resolved on first access
	public static final Lazy EMPTY$delegate = LazyKt.lazy(
			() -> COMPANION.getInstance("21b72084-b904-11e7-89c3-Lq1PqqUmFjlUzLakmXBA6qk5"));

	/**
	 * Going through the parent's two-argument constructor keeps this Companion, not the parent's,
	 * attached to the instance.
	 */
	public ConsumedVideoSourceDigitalInfo(String uid) {
		super(uid, COMPANION);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourceDigitalInfo> {
		public Companion() {
      super(com.syvorix.android.femaentities.entities.ConsumedVideoSourceInfo.COMPANION, Reflection.getOrCreateKotlinClass(ConsumedVideoSourceDigitalInfo.class),
              "c5328392-7e66-11e7-85db-1bn2cn0TAEYtdKbsOBbGNvMq", ConsumedVideoSourceDigitalInfo::new);
    }

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Resolved through the companion on the first call only, then served from the Lazy cache.
		 */
		public final ConsumedVideoSourceDigitalInfo getEMPTY() {
			Lazy empty = EMPTY$delegate;
			ConsumedVideoSourceDigitalInfo.Companion companion = ConsumedVideoSourceDigitalInfo.COMPANION;
			return (ConsumedVideoSourceDigitalInfo) empty.getValue();
		}
	}
}
