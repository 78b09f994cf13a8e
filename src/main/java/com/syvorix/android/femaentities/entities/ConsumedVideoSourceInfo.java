/*
 * Defines the base entity type for consumed video source info, with one source-type attribute
 * registered on its Companion in the static block. The one-argument constructor tags instances
 * with this Companion. The two-argument constructor lets the cinema and digital subtypes attach
 * their own companion while still inheriting getSourceType.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.EntityTypeMetadata;

import app.util.ViewUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

public class ConsumedVideoSourceInfo extends Entity {

	/**
	 * Must precede the static block so that createAttributeWithFlag receives a built companion.
	 */
	public static final Companion COMPANION = new Companion(null);
	/** The same companion under the name Kotlin-style callers use. */
	public static final Companion Companion = COMPANION;
	public static final AttributeTypeMetadata<VideoSourceType> SOURCE_TYPE;

	public ConsumedVideoSourceInfo(String uid) {
		super(uid, COMPANION);
	}

	/**
	 * Final, so subtypes share this accessor and all read the SOURCE_TYPE slot registered on this
	 * base companion.
	 */
	public final Attribute<VideoSourceType> getSourceType() {
		return this.attr(SOURCE_TYPE);
	}

	public static final class Companion extends EntityType2<ConsumedVideoSourceInfo> {

		public Companion() {
      super(Reflection.getOrCreateKotlinClass(ConsumedVideoSourceInfo.class), "f3790fc4-7ddb-11e7-85db-JjaYpNDoDTbREhblsthe1zhO",
              ConsumedVideoSourceInfo::new);
    }

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		public final AttributeTypeMetadata<VideoSourceType> getSOURCE_TYPE() {
			return ConsumedVideoSourceInfo.SOURCE_TYPE;
		}
	}

	static {
		// Registered through createAttributeWithFlag under the key "source_type", with
		// VideoSourceType.COMPANION as its value type.
		SOURCE_TYPE = ViewUtils.createAttributeWithFlag(COMPANION, "SourceType", VideoSourceType.COMPANION,
				EntityConfig.fiveDaysMillis, "source_type", false, false, 0.0, null, false, 496);
	}

	/**
	 * Called by the cinema and digital subtypes with their own companion, so instances carry the
	 * subtype's metadata instead of this class's.
	 */
	public ConsumedVideoSourceInfo(String uid, EntityTypeMetadata entityTypeMetadata) {
		super(uid, entityTypeMetadata);
	}

}
