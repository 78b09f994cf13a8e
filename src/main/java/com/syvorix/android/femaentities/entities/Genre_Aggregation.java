/*
 * Defines an entity type, extending ReadOnlyEntity, that links a Genre to an entity drawn from
 * Show or Movie, with each link exposed as a typed attribute. The static descriptors are built
 * once against the shared Companion and read per instance through the inherited attr lookup. The
 * Companion supplies the Kotlin class, the type identifier string and a factory that builds
 * instances from a uid.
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

public final class Genre_Aggregation extends ReadOnlyEntity {

	/**
	 * Must stay above GENRE and ENTITY: static fields initialize in textual order, so moving it
	 * below them would hand null to the attribute builders.
	 */
	public static final Companion Companion = new Companion();
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	public static final AttributeTypeMetadata<Genre> GENRE
			= ViewUtils.entityAttribute(Companion, "Genre", Genre.Companion, EntityConfig.fiveDaysMillis, "genre", false, false, 0.0, null, false, 496);
	// Entity types the aggregated entity may belong to, resolved lazily
	public static final AttributeTypeMetadata<Entity> ENTITY
			= ViewUtils.anyEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", ViewUtils.lazyValue(() -> SetsKt.setOf(new EntityType2[]{
	Show.Companion, Movie.Companion
	})), false, false, 0.0, null, false, 496);

	/**
	 * Every instance is tied to the one shared Companion, and this is the constructor the
	 * Companion's factory lambda calls.
	 */
	public Genre_Aggregation(String uid) {
		super(uid, Companion);
	}

	/**
	 * The type set behind ENTITY is built inside a lambda, so Show.Companion and Movie.Companion
	 * are read only when that lambda runs and are not touched during this class's own static
	 * setup.
	 */
	public final Attribute<Entity> getEntity() {
		return attr(ENTITY);
	}

	public final Attribute<Genre> getGenre() {
		return attr(GENRE);
	}

	public static final class Companion extends EntityType2<Genre_Aggregation> {
        public Companion() {
            super(
                Reflection.getOrCreateKotlinClass(Genre_Aggregation.class), "4088698c-3856-11e6-9853-nhtDELsCCFSORrrVpRXDLrA2",
                (uid) -> new Genre_Aggregation(uid)
            );
        }

		public final AttributeTypeMetadata<Entity> getENTITY() {
			return Genre_Aggregation.ENTITY;
		}

		public final AttributeTypeMetadata<Genre> getGENRE() {
			return Genre_Aggregation.GENRE;
		}

	}

}
