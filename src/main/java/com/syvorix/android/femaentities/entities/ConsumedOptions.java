/*
 * Defines an entity type with a single place-type attribute. The nested Companion describes the
 * type to the entity framework. It is created first so the static block can register PLACE_TYPE
 * against it. Instances come by uid through getInstance, and getEMPTY hands out one fixed-uid
 * instance that is resolved lazily.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.Entity;
import app.entity.EntityType2;

import kotlin.LazyKt;

import app.util.ViewUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public final class ConsumedOptions extends Entity {

	/**
	 * Must stay above the static block, because static initializers run in textual order and would
	 * otherwise pass a null companion to createAttribute.
	 */
	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;
	public static final AttributeTypeMetadata<PlaceType> PLACE_TYPE;

	// Shared empty instance, resolved on first access
	public static final Lazy EMPTY$delegate;

	public ConsumedOptions(String uid) {
		super(uid, COMPANION);
	}

	public final Attribute<PlaceType> getPlaceType() {
		return attr(PLACE_TYPE);
	}

	public static final class Companion extends EntityType2<ConsumedOptions> {
		public final AttributeTypeMetadata<PlaceType> getPLACE_TYPE() {
			return PLACE_TYPE;
		}

		/**
		 * The first call runs the lambda in the static block, and every later call gets the same
		 * cached object from the Lazy.
		 */
		public final ConsumedOptions getEMPTY() {
			Lazy empty = EMPTY$delegate;
			ConsumedOptions.Companion companion = ConsumedOptions.COMPANION;
			return (ConsumedOptions) empty.getValue();
		}

		public Companion() {
      super(Reflection.getOrCreateKotlinClass(ConsumedOptions.class), "03bc8dce-5304-11ea-acf5-TaMtC9zKWUgqx6Ux9i0gG7fl",
              ConsumedOptions::new);
    }

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	static {
		// Registers PLACE_TYPE on this type's companion, with PlaceType.COMPANION as its value
		// type and "place_type" as its key.
		PLACE_TYPE = ViewUtils.createAttribute(COMPANION, "PlaceType", PlaceType.COMPANION, EntityConfig.fiveDaysMillis,
				"place_type", false, false, 0.0, null, 240);
		EMPTY$delegate = LazyKt.lazy(() -> COMPANION.getInstance("c8ac2021-531f-11ea-acf5-HNr2QsxxmsteQ1f5HysKp1S5"));
	}

	/**
	 * The ConsumedOptions with the given uid, from the entity pool.
	 */
	public static ConsumedOptions getInstance(String uid) {
		return COMPANION.getInstance(uid);
	}
}
