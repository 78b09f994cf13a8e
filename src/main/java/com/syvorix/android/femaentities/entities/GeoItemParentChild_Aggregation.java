/*
 * Relates a parent GeoItem to a child GeoItem through an entity extending ReadOnlyEntity. Both
 * ends are attribute descriptors built once from the shared Companion and fetched per instance
 * through the inherited attr lookup. The Companion provides the class, the type identifier and the
 * factory that builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.jvm.internal.Reflection;

public final class GeoItemParentChild_Aggregation extends ReadOnlyEntity {

	/**
	 * Declared before PARENT and CHILD because static fields initialize top to bottom, and those
	 * builders need this reference to be non-null.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<GeoItem> PARENT
			= ViewUtils.entityAttribute(Companion, "Parent", GeoItem.Companion, EntityConfig.fiveDaysMillis, "parent", false, false, 0.0, null, false, 496);
	public static final AttributeTypeMetadata<GeoItem> CHILD
			= ViewUtils.entityAttribute(Companion, "Child", GeoItem.Companion, EntityConfig.fiveDaysMillis, "child", false, false, 0.0, null, false, 496);

	public GeoItemParentChild_Aggregation(String uid) {
		super(uid, Companion);
	}

	/**
	 * Both getters return Attribute<GeoItem>, so the compiler cannot catch a swap of parent and
	 * child; the CHILD or PARENT descriptor alone decides which end is read.
	 */
	public final Attribute<GeoItem> getChild() {
		return attr(CHILD);
	}

	public final Attribute<GeoItem> getParent() {
		return attr(PARENT);
	}

	public static final class Companion extends EntityType2<GeoItemParentChild_Aggregation> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(GeoItemParentChild_Aggregation.class), "5b65daf6-3855-11e6-9853-1QwFGQ8HrGa05FpGdE7i2uFN",
                (uid) -> new GeoItemParentChild_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<GeoItem> getCHILD() {
			return GeoItemParentChild_Aggregation.CHILD;
		}

		public final AttributeTypeMetadata<GeoItem> getPARENT() {
			return GeoItemParentChild_Aggregation.PARENT;
		}

	}

}
