/*
 * Models a pairing of two GeoItem records, sides A and B, as an entity extending ReadOnlyEntity.
 * Both sides are static attribute descriptors built once against the shared Companion and read per
 * instance through the inherited attr lookup. The Companion carries the Kotlin class, the type
 * identifier string and a factory that builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class GeoItemNeighbour_Aggregation extends ReadOnlyEntity {

	/**
	 * Kept above GEO_ITEM_A and GEO_ITEM_B because static initializers run in textual order, so
	 * below them the builders would receive null.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<GeoItem> GEO_ITEM_A
			= ViewUtils.entityAttribute(Companion, "GeoItemA", GeoItem.Companion, EntityConfig.fiveDaysMillis, "geo_item_a", false, false, 0.0, null, false, 496);
	/**
	 * Built with the same arguments as GEO_ITEM_A apart from its name and column, so the two sides
	 * are configured identically.
	 */
	public static final AttributeTypeMetadata<GeoItem> GEO_ITEM_B
			= ViewUtils.entityAttribute(Companion, "GeoItemB", GeoItem.Companion, EntityConfig.fiveDaysMillis, "geo_item_b", false, false, 0.0, null, false, 496);

	public GeoItemNeighbour_Aggregation(String uid) {
		super(uid, Companion);
	}

	public final Attribute<GeoItem> getGeoItemA() {
		return attr(GEO_ITEM_A);
	}

	public final Attribute<GeoItem> getGeoItemB() {
		return attr(GEO_ITEM_B);
	}

	public static final class Companion extends EntityType2<GeoItemNeighbour_Aggregation> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(GeoItemNeighbour_Aggregation.class), "5ebc7a73-3855-11e6-9853-QDhf5HytO58EcGFIbzvVdUL8",
                (uid) -> new GeoItemNeighbour_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<GeoItem> getGEO_ITEM_A() {
			return GeoItemNeighbour_Aggregation.GEO_ITEM_A;
		}

		public final AttributeTypeMetadata<GeoItem> getGEO_ITEM_B() {
			return GeoItemNeighbour_Aggregation.GEO_ITEM_B;
		}

	}

}
