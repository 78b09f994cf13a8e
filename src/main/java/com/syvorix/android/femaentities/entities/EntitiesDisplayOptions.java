/*
 * Holds filter, sorter and view-style settings as three attributes, each tagged by user. The
 * Companion is registered without a parent type and carries the factory that builds an instance
 * from a uid. Each accessor takes a User, derives a tag with UserKt.getTag and asks attr for the
 * handle under that tag. One entity can therefore hold values under many user tags.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.TaggedAttribute;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class EntitiesDisplayOptions extends Entity {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	/**
	 * All three attributes read Companion while the class loads, so they must stay below its
	 * declaration. They differ only in name, value type and key string.
	 */
	public static final AttributeTypeMetadata<Filter> FILTER = EntityTypeAttributeKt.entityAttribute(Companion,
		"Filter",
		Filter.Companion,
		EntityConfig.twoDaysMillis,
		"filter",
		false,
		true,
		0.0,
		null,
		208);
			
	public static final AttributeTypeMetadata<Sorter> SORTER = EntityTypeAttributeKt.entityAttribute(Companion,
		"Sorter",
		Sorter.Companion,
		EntityConfig.twoDaysMillis,
		"sorter",
		false,
		true,
		0.0,
		null,
		208);
			
	public static final AttributeTypeMetadata<ViewStyle> VIEW_STYLE = EntityTypeAttributeKt.entityAttribute(Companion,
		"ViewStyle",
		ViewStyle.Companion,
		EntityConfig.twoDaysMillis,
		"view_style",
		false,
		true,
		0.0,
		null,
		208);
			
	public EntitiesDisplayOptions(@NotNull String uid) {
		super(uid, Companion);
	}

	public static final class Companion extends EntityType2<EntitiesDisplayOptions> {

		public Companion() {
			// Unlike the consumed-video-source types, this constructor passes no parent type, only
			// the class, the type id and the factory.
			super(
				Reflection.getOrCreateKotlinClass(EntitiesDisplayOptions.class),
				"1d4ead73-3c2f-11e9-bed8-1e25APQgyhPnaMs90NhDqNBf",

				new Function1<String, EntitiesDisplayOptions>() {
					@Override
					public EntitiesDisplayOptions invoke(String s) {
						return new EntitiesDisplayOptions(s);
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}


		@NotNull
		public final AttributeTypeMetadata<Filter> getFILTER() {
			return FILTER;
		}
			
				
		@NotNull
		public final AttributeTypeMetadata<Sorter> getSORTER() {
			return SORTER;
		}
			
				
		@NotNull
		public final AttributeTypeMetadata<ViewStyle> getVIEW_STYLE() {
			return VIEW_STYLE;
		}
		
	}

	
	@NotNull
	public final TaggedAttribute<Filter> filter(User user) {
		// The handle is keyed by the given user's tag as well as by FILTER, so two users asking
		// the same entity can get different handles.
		return attr(FILTER, UserKt.getTag(user));
	}
			
				
	@NotNull
	public final TaggedAttribute<Sorter> sorter(User user) {
		return attr(SORTER, UserKt.getTag(user));
	}
			
				
	@NotNull
	public final TaggedAttribute<ViewStyle> viewStyle(User user) {
		// The view-style accessor follows the same pattern, so a null or changed user changes
		// which tagged slot is read.
		return attr(VIEW_STYLE, UserKt.getTag(user));
	}
	

	/**
	 * The EntitiesDisplayOptions with the given uid, from the entity pool.
	 */
	public static EntitiesDisplayOptions getInstance(String uid) {
		return Companion.getInstance(uid);
	}
}
