/*
 * Declares an aggregation entity that links a FoodType to a ConsumedEntity. Both attributes are
 * tagged: each accessor takes a User and reads the attribute under that user's tag, so different
 * users see separate values on the same entity. The Companion registers the type with its factory,
 * and the attributes are declared after it, against it.
 */
package com.syvorix.android.femaentities.entities;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.TaggedAttribute;

import app.util.ViewUtils;

public final class ConsumedEntityFood_Aggregation extends Entity {

	public ConsumedEntityFood_Aggregation(@NonNull @NotNull String uid) {
		super(uid, COMPANION);
	}

	public static final Companion COMPANION = new Companion();
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public static final class Companion extends EntityType2<ConsumedEntityFood_Aggregation> {

		public Companion() {
			// ConsumedEntityFood_AggregationFactory builds the instances of this type from a uid.
			super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ConsumedEntityFood_Aggregation.class),
				"02e7081e-7eab-11e7-85db-b8i2tB4fwXggBhmceE4TzNmc", ConsumedEntityFood_AggregationFactory.INSTANCE);
		}

		public final AttributeTypeMetadata<FoodType> getFOOD_TYPE() {
			return FOOD_TYPE;
		}

		public final AttributeTypeMetadata<ConsumedEntity> getCONSUMED_ENTITY() {
			return CONSUMED_ENTITY;
		}
	}

	public TaggedAttribute<ConsumedEntity> consumedEntity(User user) {
		// The tag comes from UserKt.getTag, so passing another User gives another TaggedAttribute
		// for the same attribute.
		return attr(CONSUMED_ENTITY, UserKt.getTag(user));
	}

	public TaggedAttribute<FoodType> foodType(User user) {
		return attr(FOOD_TYPE, UserKt.getTag(user));
	}

	/**
	 * Declared after COMPANION, so the type is not null when it is passed in; the two attribute
	 * declarations differ only in name, value type and column.
	 */
	public static final AttributeTypeMetadata<FoodType> FOOD_TYPE =
		ViewUtils.obligatory(COMPANION, "FoodType", FoodType.COMPANION, EntityConfig.fifteenDaysMillis, "food_type",
			false, true, 0.0, null, false, 464);

	public static final AttributeTypeMetadata<ConsumedEntity> CONSUMED_ENTITY =
		ViewUtils.obligatory(COMPANION, "ConsumedEntity", ConsumedEntity.COMPANION, EntityConfig.fifteenDaysMillis,
			"consumed_entity", false, true, 0.0, null, false, 464);


}
