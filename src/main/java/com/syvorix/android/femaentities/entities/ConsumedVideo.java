/*
 * Defines a ConsumedEntity subtype with no attributes of its own. Its Companion passes
 * ConsumedEntity's companion along with this class, its uid and its constructor reference.
 */
package com.syvorix.android.femaentities.entities;

import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public class ConsumedVideo extends ConsumedEntity {

	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public ConsumedVideo(String uid) {
		super(uid, COMPANION);
	}

	public static final class Companion extends EntityType2<ConsumedVideo> {
		public Companion() {
      super(com.syvorix.android.femaentities.entities.ConsumedEntity.COMPANION, Reflection.getOrCreateKotlinClass(ConsumedVideo.class), "6a63cf56-7dc7-11e7-85db-eR760XXthgAaHSL8W2UBFYrS",
              ConsumedVideo::new);
    }

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Lets subtypes hand their own companion up the chain, so their instances are tagged with that
	 * companion rather than this one.
	 */
	public ConsumedVideo(String uid, EntityTypeMetadata entityTypeMetadata) {
		super(uid, entityTypeMetadata);
	}
}
