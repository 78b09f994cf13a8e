/*
 * Describes a ReadOnlyEntity that links a ProductionCompany to an entity that may be a Movie or a
 * Show. The Companion is created first, then the static block builds the two attribute metadata
 * objects against it. The getters pass those shared objects to the inherited attr lookup, and the
 * Companion's factory builds instances from a uid.
 */
package com.syvorix.android.femaentities.entities;

import app.core2.EntityConfig;
import app.entity.Attribute;
import app.entity.AttributeTypeMetadata;
import app.entity.Entity;
import app.entity.EntityType2;
import app.entity.ReadOnlyEntity;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.collections.SetsKt;

import kotlin.LazyKt;

public final class ProductionCompanies_Aggregation extends ReadOnlyEntity {
    
    /**
     * Declared above the static block so it is non-null when passed to the attribute factories;
     * moving it below would hand them null.
     */
    public static final Companion Companion = new Companion(null);
    /** The same companion under the name the other entity classes use. */
    public static final Companion COMPANION = Companion;
    public static final AttributeTypeMetadata<Entity> ENTITY;
    public static final AttributeTypeMetadata<ProductionCompany> PRODUCTION_COMPANY;

    static {
        // Assigned first although declared second; order within the static block does not matter
        // as long as Companion is already set.
        PRODUCTION_COMPANY = EntityTypeAttributeKt.entityAttribute(Companion, "ProductionCompany", ProductionCompany.Companion, EntityConfig.fiveDaysMillis, "production_company", false, false, 0.0, null, false, 496);
        ENTITY = EntityTypeAttributeKt.polymorphicEntityAttribute(Companion, "Entity", EntityConfig.fiveDaysMillis, "entity", LazyKt.lazy(new Function0<Set<? extends EntityType2<?>>>() {
            @Override
            public Set<EntityType2<?>> invoke() {
                // Unlike the other aggregations, the entity may be either a Movie or a Show, so
                // the lazy set is built from a two-element array and read only on first request.
                return SetsKt.setOf(new EntityType2<?>[]{Movie.Companion, Show.Companion});
            }
        }), false, false, 0.0, null, false, 496);
    }
    
    public ProductionCompanies_Aggregation(String uid) {
        super(checkUid(uid), Companion);
    }
    
    /**
     * Runs before the base constructor as a super argument; a null uid throws a
     * NullPointerException naming uid.
     */
    private static String checkUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        return uid;
    }
    
    /**
     * Getters hand the shared static metadata to the inherited attr lookup.
     */
    public final Attribute<Entity> getEntity() {
        return attr(ENTITY);
    }
    
    public final Attribute<ProductionCompany> getProductionCompany() {
        return attr(PRODUCTION_COMPANY);
    }
    
    
    public static final class Companion extends EntityType2<ProductionCompanies_Aggregation> {
    
        public Companion() {
            // The factory checks uid under the name p1 and builds a fresh instance, whose
            // constructor checks it again.
            super(Reflection.getOrCreateKotlinClass(ProductionCompanies_Aggregation.class), "40889ee0-3856-11e6-9853-Ldyq80PvEDCBCIhUABGb6WA6", new Function1<String, ProductionCompanies_Aggregation>() {
                @Override
                public ProductionCompanies_Aggregation invoke(String uid) {
                    Intrinsics.checkNotNullParameter(uid, "p1");
                    return new ProductionCompanies_Aggregation(uid);
                }
            });
        }
        
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
        
        public final AttributeTypeMetadata<Entity> getENTITY() {
            return ProductionCompanies_Aggregation.ENTITY;
        }
        
        public final AttributeTypeMetadata<ProductionCompany> getPRODUCTION_COMPANY() {
            return ProductionCompanies_Aggregation.PRODUCTION_COMPANY;
        }
    }
}
