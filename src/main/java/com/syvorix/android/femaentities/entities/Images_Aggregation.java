/*
 * Attaches an Image to an entity drawn from nine media-related types and exposes it as an
 * ImageProvider. Both attribute descriptors are built once against the shared Companion and read
 * per instance through the inherited attr lookup. The Companion supplies the Kotlin class, the
 * type identifier string and the factory that builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.accessor.ImageProvider;
import app.entity.AttributeTypeMetadata;
import app.entity.Attribute;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import app.util.ViewUtils;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;

public final class Images_Aggregation extends ReadOnlyEntity
        implements ImageProvider {

	/**
	 * Kept above IMAGE and ENTITY because static fields initialize in textual order, and both
	 * builders take this reference.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<Image> IMAGE
			= ViewUtils.entityAttribute(Companion, "Image", Image.Companion, EntityConfig.fiveDaysMillis, "image", false, false, 0.0, null, false, 496);
	// Entity types the aggregated entity may belong to, resolved lazily
	public static final AttributeTypeMetadata<Entity> ENTITY
			= ViewUtils.anyEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", ViewUtils.lazyValue(() -> SetsKt.setOf(new EntityType2[]{
	Collection.Companion, Movie.Companion, Person.Companion, ProductionCompany.Companion, Show.Companion, ShowSeasonData.Companion, ShowEpisodeData.Companion, TvNetwork.Companion, VideoSource.Companion
	})), false, false, 0.0, null, false, 496);

	public Images_Aggregation(String uid) {
		super(uid, Companion);
	}

	/**
	 * The nine Companion fields named for ENTITY sit inside a lambda, so none of those classes is
	 * read while this class initializes.
	 */
	public final Attribute<Entity> getEntity() {
		return attr(ENTITY);
	}

	/**
	 * Satisfies ImageProvider by returning the IMAGE attribute, so callers that see this only as
	 * an ImageProvider get the image, never the linked entity.
	 */
	@Override
	public Attribute<Image> getImage() {
		return attr(IMAGE);
	}

	public static final class Companion extends EntityType2<Images_Aggregation> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(Images_Aggregation.class), "40875d2f-3856-11e6-9853-mphooUoTkAQTv4ObeKVMBdTH",
                (uid) -> new Images_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<Entity> getENTITY() {
			return Images_Aggregation.ENTITY;
		}

		public final AttributeTypeMetadata<Image> getIMAGE() {
			return Images_Aggregation.IMAGE;
		}

	}

}
