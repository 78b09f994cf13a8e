/*
 * Links a Keyword to an entity drawn from Movie, Show or VideoSource, as an entity extending
 * ReadOnlyEntity. The two attribute descriptors are built once against the shared Companion and
 * read per instance via the inherited attr lookup. The Companion carries the class, the type
 * identifier and the factory that builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;

public final class Keywords_Aggregation extends ReadOnlyEntity {

	/**
	 * Needs to stay above KEYWORD and ENTITY, whose builders receive it, because static
	 * initializers run in textual order.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<Keyword> KEYWORD
			= ViewUtils.entityAttribute(Companion, "Keyword", Keyword.Companion, EntityConfig.fiveDaysMillis, "keyword", false, false, 0.0, null, false, 496);
	// Entity types the aggregated entity may belong to, resolved lazily
	public static final AttributeTypeMetadata<Entity> ENTITY
			= ViewUtils.anyEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", ViewUtils.lazyValue(() -> SetsKt.setOf(new EntityType2[]{
	Movie.Companion, Show.Companion, VideoSource.Companion
	})), false, false, 0.0, null, false, 496);

	public Keywords_Aggregation(String uid) {
		super(uid, Companion);
	}

	/**
	 * Movie, Show and VideoSource are listed inside the lambda behind ENTITY, so their Companion
	 * fields are read only when the lazy value runs, not during this class's own static setup.
	 */
	public final Attribute<Entity> getEntity() {
		return attr(ENTITY);
	}

	public final Attribute<Keyword> getKeyword() {
		return attr(KEYWORD);
	}

	public static final class Companion extends EntityType2<Keywords_Aggregation> {
        public Companion() {
            super(
                    Reflection.getOrCreateKotlinClass(Keywords_Aggregation.class), "da61a255-3856-11e6-9853-wkodYkvD6kElzUL6I27IzuN2",
                (uid) -> new Keywords_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<Entity> getENTITY() {
			return Keywords_Aggregation.ENTITY;
		}

		public final AttributeTypeMetadata<Keyword> getKEYWORD() {
			return Keywords_Aggregation.KEYWORD;
		}

	}

}
