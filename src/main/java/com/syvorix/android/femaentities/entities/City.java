/*
 * Declares the read-only City entity type and its one attribute, GeoItem. The Companion registers
 * the class under a fixed type id together with CityFactory, which builds instances from a uid.
 * The attribute is then declared against that Companion.
 */
package com.syvorix.android.femaentities.entities;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

public final class City extends ReadOnlyEntity {

	public City(@NonNull @NotNull String uid) {
		super(uid, COMPANION);
	}

	public static final Companion COMPANION = new Companion();
	/** The same companion under the name Kotlin-style callers use (it hides the superclass's). */
	public static final Companion Companion = COMPANION;

	public static final class Companion extends EntityType2<City> {

		public Companion() {
			// The factory passed here is how the type creates City objects from a uid.
			super(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(City.class),
				"5a545cd5-3855-11e6-9853-Wm9JuSRceF9nNNYTXA0Mf5Gs", CityFactory.INSTANCE);
		}

		public final AttributeTypeMetadata<GeoItem> getGEO_ITEM() {
			return GEO_ITEM;
		}
	}

	public Attribute<GeoItem> getGeoItem() {
		return attr(GEO_ITEM);
	}

	/**
	 * Static fields are set in declaration order, so COMPANION is already built when this line
	 * passes it; moving this field above COMPANION would register the attribute with a null type.
	 */
	public static final AttributeTypeMetadata<GeoItem> GEO_ITEM =
		ViewUtils.ro(COMPANION, "GeoItem", GeoItem.COMPANION, EntityConfig.fifteenDaysMillis, "geo_item", false, false,
			0.0, null, 240);


}
