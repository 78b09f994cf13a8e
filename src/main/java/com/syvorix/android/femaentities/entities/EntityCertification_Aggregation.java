/*
 * Records the certification of one entity as a read-only aggregation. ENTITY is polymorphic and
 * accepts either of two entity types. CERTIFICATION points at a Certification entity, and there is
 * a getter for each. The Companion has no parent type and holds a factory that creates an instance
 * from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;
import kotlin.LazyKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.SetsKt;

public final class EntityCertification_Aggregation extends ReadOnlyEntity {

	public static final Companion Companion = new Companion(null);
	/** The same companion under the name the other entity classes use. */
	public static final Companion COMPANION = Companion;

	// The aggregated entity is either a Show or a ShowEpisodeData
	public static final AttributeTypeMetadata<Entity> ENTITY = EntityTypeAttributeKt.polymorphicEntityAttribute(Companion,
		"Entity",
		EntityConfig.fifteenDaysMillis,
		"entity",
		LazyKt.lazy(new Function0<Set<? extends EntityType2<? extends Object>>>() {
			// This runs only when the lazy is first read, so loading this class does not force
			// Show.Companion or ShowEpisodeData.Companion to initialize. Unlike CERTIFICATION,
			// this attribute is declared with fifteenDaysMillis.
			@Override
			public Set<EntityType2<? extends Object>> invoke() {
				return SetsKt.setOf(new EntityType2[]{Show.Companion, ShowEpisodeData.Companion});
			}
		}),
		false,
		false,
		0.0,
		null,
		false,
		496);

	/**
	 * Like ENTITY, this reads Companion during static initialization, so Companion must stay the
	 * first static field.
	 */
	public static final AttributeTypeMetadata<Certification> CERTIFICATION = EntityTypeAttributeKt.entityAttribute(Companion,
		"Certification",
		Certification.Companion,
		EntityConfig.twoDaysMillis,
		"certification",
		false,
		false,
		0.0,
		null,
		false,
		496);

	public EntityCertification_Aggregation(@NotNull String uid) {
		// Instances are read-only entities tied to Companion, and their values are read through
		// getEntity and getCertification.
		super(uid, Companion);
	}

	public static final class Companion extends EntityType2<EntityCertification_Aggregation> {

		public Companion() {
			super(
				Reflection.getOrCreateKotlinClass(EntityCertification_Aggregation.class),
				"e14e9d80-e5d5-11e9-8c34-Xgbp971XVmBOH4MOlSrm9EZy",

				new Function1<String, EntityCertification_Aggregation>() {
					@Override
					public EntityCertification_Aggregation invoke(String s) {
						return new EntityCertification_Aggregation(s);
					}
				});
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}


		@NotNull
		public final AttributeTypeMetadata<Entity> getENTITY() {
			return ENTITY;
		}

		@NotNull
		public final AttributeTypeMetadata<Certification> getCERTIFICATION() {
			return CERTIFICATION;
		}
	}


	@NotNull
	public final Attribute<Entity> getEntity() {
		// The handle is typed only as Entity. Telling a Show from a ShowEpisodeData is left to the
		// caller.
		return attr(ENTITY);
	}

	@NotNull
	public final Attribute<Certification> getCertification() {
		return attr(CERTIFICATION);
	}

}
